// Stand-in for the NetEase IM SDK's SDKOptions, passed to NIMClient.init: here it only carries
// the address of the IM replacement server.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public ServerAddresses serverConfig;
}
