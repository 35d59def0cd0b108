/*
 * Holds the settings the SDK is started with, built in two steps: the Builder constructor takes
 * the required host values, chained optional setters override defaults, and build() copies
 * everything into a new SdkInitConfig. Most fields end up final, but the two broadcast flags stay
 * writable after building. Object-valued settings such as the extra map, listeners and privacy
 * config are stored by reference, not copied.
 */
package com.bytedance.android.dy.sdk.api;

import android.app.Application;

import com.bytedance.android.dy.sdk.api.ad.AdEventListener;
import com.bytedance.android.dy.sdk.api.auth.IAuthInjection;
import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;

import java.util.Map;

/**
 * 抖音SDK初始化配置，可以通过该类的Builder对象构造实例
 */
public class SdkInitConfig {

	public final  Application            application;
	public final  String                 appId;
	public final  String                 appName;
	public final  String                 channel;
	public final  boolean                isDebug;
	public final  boolean                isNightMode;
	public final  String                 versionName;
	public final  long                   versionCode;
	public final  boolean                forceInitLive;
	/**
	 * Unlike the other fields, the two broadcast flags are not final, so code holding the config
	 * can still change them after build().
	 */
	public        boolean                isInitBroadcast;
	public        boolean                initBroadcastOnly;
	public final  InitializeListener     initializeListener;
	public final  IAuthInjection         authInjection;
	public final  DYPrivacyConfig        privacyConfig;
	public final  AdEventListener        adEventListener;
	/**
	 * The same Map instance passed to addInitExtra, or null when it was never called; later
	 * changes made to that map show through here.
	 */
	public final  Map<String, String>    initExtra;
	public final  boolean                isFetchPlugin;
	public final  boolean                useLiveProcess;

	/**
	 * Copies each Builder value as it stands when build() is called; nothing is validated, so null
	 * required arguments pass through unchanged.
	 */
	private SdkInitConfig(Builder builder) {
		this.application = builder.application;
		this.appId = builder.appId;
		this.appName = builder.appName;
		this.versionName = builder.versionName;
		this.versionCode = builder.versionCode;
		this.channel = builder.channel;
		this.forceInitLive = builder.forceInitLive;
		this.isInitBroadcast = builder.isInitBroadcast;
		this.initBroadcastOnly = builder.initBroadcastOnly;
		this.isNightMode = builder.isNightMode;
		this.authInjection = builder.authInjection;
		this.privacyConfig = builder.privacyConfig;
		this.initializeListener = builder.initializeListener;
		this.adEventListener = builder.adEventListener;
		this.isDebug = builder.isDebug;
		this.initExtra = builder.initExtra;
		this.isFetchPlugin = builder.isFetchPlugin;
		this.useLiveProcess = builder.useLiveProcess;
	}

	/**
	 * Required values are fixed in the constructor; every optional setter returns this so calls
	 * chain, and a later call to the same setter replaces the earlier value.
	 */
	public static class Builder {

		private final Application            application;
		private final String                 appId;
		private final String                 appName;
		private final String                 versionName;
		private final long                   versionCode;
		private       String                 channel           = "default";
		private       boolean                forceInitLive     = false;
		private 	  boolean				 isInitBroadcast   = false;
		private       boolean				 initBroadcastOnly = false;
		private       boolean                isNightMode       = true;
		private       IAuthInjection         authInjection;
		/**
		 * Created once per Builder, so every config built from one Builder without a privacyConfig
		 * call shares this same default object.
		 */
		private       DYPrivacyConfig        privacyConfig     = new DYPrivacyConfig.Builder().build();
		private       InitializeListener     initializeListener;
		private       AdEventListener        adEventListener;
		/**
		 * Stays at the Java default of false until isDebug(true) is called.
		 */
		private       boolean                isDebug;
		private       Map<String, String>    initExtra         = null;
		/**
		 * These two are public, so callers can also set them directly instead of through their
		 * setters.
		 */
		public        boolean                isFetchPlugin     = true;
		public        boolean                useLiveProcess    = false;

		/**
		 * 必选参数
		 *
		 * @param app         宿主应用程序上下文
		 * @param appId       从开放平台申请的appId
		 * @param appName     宿主 App 名称
		 * @param versionName 应用对应的版本名称 4.3.2
		 * @param versionCode 应用对应的版本号  40302
		 */
		public Builder(Application app, String appId, String appName, String versionName, long versionCode) {
			this.application = app;
			this.appId = appId;
			this.appName = appName;
			this.versionName = versionName;
			this.versionCode = versionCode;
		}

		/**
		 * 可选，默认 "default"
		 * 设置渠道号
		 *
		 * @param channel 渠道名称
		 */
		public Builder channel(String channel) {
			this.channel = channel;
			return this;
		}

		/**
		 * 可选，默认false
		 * 是否强制初始化直播
		 */
		public Builder forceInitLive(boolean force) {
			this.forceInitLive = force;
			return this;
		}

		/**
		 * 可选，默认false
		 * 是否初始化广播能力
		 */
		public Builder isInitBroadcast(boolean isInit) {
			this.isInitBroadcast = isInit;
			return this;
		}

		/**
		 * 可选，默认false
		 * 是否仅初始化广播模块
		 */
		public Builder initBroadcastOnly(boolean isInit) {
			this.initBroadcastOnly = isInit;
			return this;
		}

		/**
		 * 可选，默认true
		 * 是否设置日夜间模式
		 */
		public Builder isNightMode(boolean isNightMode) {
			this.isNightMode = isNightMode;
			return this;
		}

		/**
		 * 可选
		 * 宿主侧鉴权相关注入接口
		 */
		public Builder authInjection(IAuthInjection authInjection) {
			this.authInjection = authInjection;
			return this;
		}

		/**
		 * 可选
		 * Sdk 隐私合规相关配置
		 */
		public Builder privacyConfig(DYPrivacyConfig privacyConfig) {
			// A null argument replaces the default object with null; no fallback is applied
			// afterwards.
			this.privacyConfig = privacyConfig;
			return this;
		}

		/**
		 * 可选
		 * 用于获取Sdk初始化状态的回调
		 */
		public Builder initializeListener(InitializeListener listener) {
			this.initializeListener = listener;
			return this;
		}

		/**
		 * 可选
		 * 广告事件回调
		 */
		public Builder adEventListener(AdEventListener listener) {
			this.adEventListener = listener;
			return this;
		}

		/**
		 * 可选
		 * 是否是debug模式
		 */
		public Builder isDebug(boolean isDebug) {
			this.isDebug = isDebug;
			return this;
		}

		/**
		 * 可选 默认true，是否启用远程插件拉取能力
		 */
		public Builder isFetchPlugin(boolean isFetchPlugin) {
			this.isFetchPlugin = isFetchPlugin;
			return this;
		}

		/**
		 * 可选，默认false <br>
		 * 选择主进程(false)或live进程(true)
		 */
		public Builder useLiveProcess(boolean useLiveProcess) {
			this.useLiveProcess = useLiveProcess;
			return this;
		}

		/**
		 * 设置初始化额外参数
		 */
		public Builder addInitExtra(Map<String, String> extra) {
			// Replaces any map set by an earlier call instead of merging entries into it, and
			// keeps the caller's map by reference.
			this.initExtra = extra;
			return this;
		}

		/**
		 * 构建初始化config配置
		 */
		public SdkInitConfig build() {
			// Each call makes a new config from the current Builder state, so one Builder can
			// produce several configs that share any object-valued settings.
			return new SdkInitConfig(this);
		}

	}
}
