/*
 * Declares the accessors through which live SDK code reaches shared app-level services: JSON,
 * network client, toolbar parts, schema handling, type-keyed service lookup and the room player.
 * The two default methods forward to other accessors, so an implementer supplies only the abstract
 * getters.
 */
package com.bytedance.android.livesdk.services;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarDataListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarView;
import com.bytedance.android.livesdk.live.provider.ResultHolder;
import com.bytedance.android.livesdk.schema.interfaces.SchemaService;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.google.gson.Gson;

public interface AppDependencies {
    ToolbarMenu getToolbarMenu();

    Gson getGson();

    /**
     * getRetrofit forwards here, so an override of this method changes what both names return.
     */
    ApiServiceProvider getNetworkClient();

    /** The same client as {@link #getNetworkClient()}. */
    default ApiServiceProvider getRetrofit() {
        return getNetworkClient();
    }

    CommonService getCommonService();

    ResultHolder getLiveProvider();

    ProviderDependencies getProviderDependencies();

    SchemaService getSchemaHandler();

    ServiceLookup getServiceLookup();

    ToolbarDataListener getToolbarButton();

    ToolbarView getToolbarPanel();

    /**
     * getRecordStateManager returns whatever this returns, so both accessors yield the same
     * LiveRoomPlayer.
     */
    LiveRoomPlayer getLiveUrlService();

    /** The record manager under the name the record tasks use. */
    default LiveRoomPlayer getRecordStateManager() {
        return getLiveUrlService();
    }
}
