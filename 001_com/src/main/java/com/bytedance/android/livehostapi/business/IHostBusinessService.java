package com.bytedance.android.livehostapi.business;

/** The host's business services, registered by the host service. */
public interface IHostBusinessService {
}
