package com.bytedance.android.livehostapi.business.depend.livead.model;

/** The server's answer to an AdRemoveRequest, handed to the caller's ResultCallback. */
public class AdRemoveResult extends AdBaseModel {
}
