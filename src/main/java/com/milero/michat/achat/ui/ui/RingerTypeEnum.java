package com.milero.michat.achat.ui.ui;

/** The sounds of a call: an incoming ring, the outgoing tone, and the call's endings. */
public enum RingerTypeEnum {
    RING, CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT
}
