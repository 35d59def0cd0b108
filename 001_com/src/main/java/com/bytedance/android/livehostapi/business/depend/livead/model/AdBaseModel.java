package com.bytedance.android.livehostapi.business.depend.livead.model;

/** What the live-ad requests answer: the base of the results that a ResultCallback hears. */
public class AdBaseModel {
}
