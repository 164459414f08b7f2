// Stand-in for the NetEase IM SDK's ServerAddresses: defaultLink holds the HTTP base URL of the
// IM replacement server, e.g. "http://127.0.0.1:8089/".
package com.netease.nimlib.sdk;

public class ServerAddresses {
    public String defaultLink;
}
