// Stands in for IBdpService of the mini-app platform (com.bytedance.bdp.bdpbase), which no registry
// serves: the kind of every service a host gives the platform (a plain stand-in).
package com.bytedance.bdp.bdpbase.service;

public interface IBdpService {
}
