// Stands in for ResourceBundle of the resource loader under the package name resource.model
// (com.ss.ugc.live), which no registry serves: another name for effect.resource.ResourceBundle.
package com.ss.ugc.live.resource.model;

public class ResourceBundle extends com.ss.ugc.live.effect.resource.ResourceBundle {
    public ResourceBundle(String id, String[] urls, String md5, int type, boolean unzip) {
        super(id, urls, md5, type, unzip);
    }
}
