package com.bytedance.android.livehostapi.business.depend.livead.model;

/** The server's answer to an AdCountRequest, handed to the caller's ResultCallback. */
public class AdCountResult extends AdBaseModel {
}
