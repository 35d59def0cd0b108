/*
 * Collects room, owner and display data in a mutable Builder and copies it, field by field, into a
 * RoomPayload. A builder comes from a static factory: newBuilder starts empty, fromIds sets two
 * timestamps, fromSource sets an EntrySource, and fromRoom or builder prefill room and owner data
 * from a Room. Chained setters then fill the rest, and build makes the payload. Each factory,
 * build and getBadge first asks the hot-patch proxy and returns its result when the proxy claims
 * the call.
 */
package com.bytedance.android.livehostapi.business.depend.defaults;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.badge.Badge;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livehostapi.business.depend.ExtraMarker;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.report.ReportReason;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public final class RoomPayload {
	/**
	 * Holds every value a payload will carry; all fields are public, so callers may assign them
	 * directly as well as through the setters, each of which returns this for chaining.
	 */
	public static final class Builder {
		// Set by the Robust hot-patch runtime.
		public static ChangeQuickRedirect patchRedirect;
		public String name;
		public long roomId;
		public long ownerId;
		public String encryptedOwnerId;
		public long sourceId;
		public long ownerShortId;
		public String ownerDisplayId;
		public String ownerIdStr;
		public ImageModel avatarThumb;
		public ImageModel avatarMedium;
		public ImageModel avatarLarge;
		public ImageModel cover;
		public String nickName;
		/**
		 * These text fields start as empty strings rather than null, so a payload built without
		 * setting them carries "" for title, roomTitle, description, subtitle, shareUrl and footer
		 * unless a setter or the room constructor overwrites them.
		 */
		public String title = "";
		public String roomTitle = "";
		public String description = "";
		public String subtitle = "";
		public String shareUrl = "";
		public String footer = "";
		public boolean isPrivate;
		public String requestId;
		public long userId;
		public String tag;
		public long createdAt;
		public long updatedAt;
		public Badge badge;
		public String secUid;
		public List<ReportReason> reportReasons;
		public Room room;
		public Map<String, String> extras;
		public String shortLink;
		public boolean isLive;
		public String channel;
		public boolean isHidden;
		public EntrySource source;
		public boolean isVerified;
		public String pageToken;
		public boolean isSilent;
		public ExtraMarker extraMarker;
		public PayloadListener listener;
		public boolean isAnchor;

		/**
		 * Starts with every field at its default; reached through newBuilder.
		 */
		private Builder() {
		}

		/**
		 * Reached through fromIds; only the two timestamps are filled, everything else keeps its
		 * default.
		 */
		private Builder(final long createdAt, final long updatedAt) {
			this.createdAt = createdAt;
			this.updatedAt = updatedAt;
		}

		/**
		 * Reached through fromRoom and builder. It dereferences room at once, so a null room
		 * throws NullPointerException unless a hot patch claims the call first. The room's title
		 * goes into both title and roomTitle; a later setTitle changes only title, and roomTitle
		 * keeps the room's own.
		 */
		private Builder(final Room room) {
			this.roomId = room.getId();
			this.cover = room.getCover();
			this.requestId = room.getRequestId();
			this.shareUrl = room.getShareUrl();
			this.title = room.getTitle();
			this.room = room;
			this.roomTitle = room.getTitle();
			// A room with no owner leaves every owner and avatar field at zero or null.
			final User owner = room.getOwner();

			if (owner != null) {
				this.ownerId = owner.getId();
				this.ownerIdStr = owner.getIdStr();

				this.encryptedOwnerId = owner.getEncryptedId();

				this.ownerShortId = owner.getShortId();

				this.ownerDisplayId = owner.getDisplayId();

				this.avatarThumb = owner.getAvatarThumb();
				this.avatarMedium = owner.getAvatarMedium();
				this.avatarLarge = owner.getAvatarLarge();
				this.nickName = owner.getNickName();
				// This write from the public displayId field is the value that stays, replacing
				// the getDisplayId result taken above.
				this.ownerDisplayId = owner.displayId;

				this.secUid = owner.getSecUid();
			}
		}

		/**
		 * Reached through fromSource; only the entry source is set.
		 */
		private Builder(final EntrySource source) {
			this.source = source;
		}

		/**
		 * Fills the same owner fields as the room constructor, but from a user directly; a null
		 * user leaves them all at their defaults.
		 */
		private Builder(final User user) {
			if (user != null) {
				this.ownerId = user.getId();
				this.ownerIdStr = user.getIdStr();

				this.encryptedOwnerId = user.getEncryptedId();
				this.ownerShortId = user.getShortId();

				this.ownerDisplayId = user.getDisplayId();

				this.avatarThumb = user.getAvatarThumb();
				this.avatarMedium = user.getAvatarMedium();
				this.avatarLarge = user.getAvatarLarge();
				this.nickName = user.getNickName();
				this.ownerDisplayId = user.displayId;

				this.secUid = user.getSecUid();
			}
		}

		public final Builder setName(final String name) {
			this.name = name;
			return this;
		}

		public final Builder setPrivate(final boolean isPrivate) {
			this.isPrivate = isPrivate;
			return this;
		}

		public final Builder setSourceId(final long sourceId) {
			this.sourceId = sourceId;
			return this;
		}

		public final Builder setBadge(final Badge badge) {
			this.badge = badge;
			return this;
		}

		public final Builder setListener(final PayloadListener listener) {
			this.listener = listener;
			return this;
		}

		public final Builder setTitle(final String title) {
			this.title = title;
			return this;
		}

		public final Builder setExtras(final Map<String, String> extras) {
			this.extras = extras;
			return this;
		}

		public final Builder setFollowed(final boolean isFollowed) {
			this.isHidden = isFollowed;
			return this;
		}

		/**
		 * If the patch proxy claims the call, its object is returned instead. Otherwise a new
		 * payload is copied from the builder's current values, so one builder can produce several
		 * payloads and later setter calls do not alter ones already built.
		 */
		public final RoomPayload build() {
			final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, Builder.patchRedirect, false, 16914);
			if (result.isSupported) {
				return (RoomPayload) result.result;
			}
			return new RoomPayload(this);
		}

		/** The user the room is shared to (an IM contact). */
		public final Builder setUserId(final long userId) {
			this.userId = userId;
			return this;
		}

		/**
		 * Writes the same description field as setDescription, so whichever of the two is called
		 * last wins.
		 */
		public final Builder setExtraText(final String description) {
			return setDescription(description);
		}

		public final Builder setDescription(final String description) {
			this.description = description;
			return this;
		}

		public final Builder setSubtitle(final String subtitle) {
			this.subtitle = subtitle;
			return this;
		}

		public final Builder setVerified(final boolean isVerified) {
			this.isVerified = isVerified;
			return this;
		}

		public final Builder setShareUrl(final String shareUrl) {
			this.shareUrl = shareUrl;
			return this;
		}

		public final Builder setSilent(final boolean isSilent) {
			this.isSilent = isSilent;
			return this;
		}

		public final Builder setFooter(final String footer) {
			this.footer = footer;
			return this;
		}

		public final Builder setAnchor(final boolean isAnchor) {
			this.isAnchor = isAnchor;
			return this;
		}

		public final Builder setTag(final String tag) {
			this.tag = tag;
			return this;
		}

		public final Builder setChannel(final String channel) {
			this.channel = channel;
			return this;
		}

		public final Builder setPageToken(final String pageToken) {
			this.pageToken = pageToken;
			return this;
		}
	}

	// Set by the Robust hot-patch runtime.
	public static ChangeQuickRedirect patchRedirect;
	public String name;
	public long roomId;
	public long ownerId;
	public String encryptedOwnerId;
	public long sourceId;
	public long ownerShortId;
	public String ownerDisplayId;
	public String ownerIdStr;
	public ImageModel avatarThumb;
	public ImageModel avatarMedium;
	public ImageModel avatarLarge;
	public ImageModel cover;
	public String nickName;
	public String title;
	public String roomTitle;
	public String description;
	public String subtitle;
	public String shareUrl;
	public String footer;
	public boolean isPrivate;
	public String requestId;
	public long userId;
	public String tag;
	public long createdAt;
	public long updatedAt;
	public String secUid;
	public List<ReportReason> reportReasons;
	public Room room;
	public Map<String, String> extras;
	public String shortLink;
	public boolean isLive;
	public String channel;
	public boolean isHidden;
	public EntrySource source;
	public boolean isVerified;
	public String pageToken;
	public boolean isSilent;
	public ExtraMarker extraMarker;
	public PayloadListener listener;
	public boolean isAnchor;

	/**
	 * Unlike the other fields this one is private and read only through getBadge, which supplies a
	 * default.
	 */
	private Badge badge;

	/**
	 * Copies every builder field one by one; references such as room, extras and reportReasons are
	 * shared with the builder, not cloned, so changing the extras map after build shows in the
	 * payload.
	 */
	private RoomPayload(final Builder builder) {
		this.name = builder.name;
		this.title = builder.title;
		this.description = builder.description;
		this.subtitle = builder.subtitle;
		this.shareUrl = builder.shareUrl;
		this.footer = builder.footer;
		this.roomId = builder.roomId;
		this.ownerId = builder.ownerId;
		this.sourceId = builder.sourceId;
		this.userId = builder.userId;
		this.ownerIdStr = builder.ownerIdStr;
		this.ownerShortId = builder.ownerShortId;
		this.avatarThumb = builder.avatarThumb;
		this.avatarMedium = builder.avatarMedium;
		this.avatarLarge = builder.avatarLarge;
		this.cover = builder.cover;
		this.nickName = builder.nickName;
		this.isPrivate = builder.isPrivate;
		this.requestId = builder.requestId;
		this.tag = builder.tag;
		this.reportReasons = builder.reportReasons;
		this.room = builder.room;
		this.extras = builder.extras;
		this.ownerDisplayId = builder.ownerDisplayId;
		this.shortLink = builder.shortLink;
		this.createdAt = builder.createdAt;
		this.updatedAt = builder.updatedAt;
		this.encryptedOwnerId = builder.encryptedOwnerId;
		this.badge = builder.badge;
		this.secUid = builder.secUid;
		this.isLive = builder.isLive;
		this.channel = builder.channel;
		this.isHidden = builder.isHidden;
		this.source = builder.source;
		this.isVerified = builder.isVerified;
		this.pageToken = builder.pageToken;
		this.isSilent = builder.isSilent;
		this.extraMarker = builder.extraMarker;
		this.listener = builder.listener;
		this.isAnchor = builder.isAnchor;
		this.roomTitle = builder.roomTitle;
	}

	/**
	 * Returns an empty builder unless a hot patch supplies one.
	 */
	public static Builder newBuilder() {
		final PatchProxyResult result = PatchProxy.proxy(new Object[0], null, RoomPayload.patchRedirect, true, 16915);
		if (result.isSupported) {
			return (Builder) result.result;
		}
		return new Builder();
	}

	public static Builder fromIds(final long createdAt, final long updatedAt) {
		// The two longs are boxed into the argument array the patch proxy receives.
		final PatchProxyResult result = PatchProxy.proxy(new Object[] { new Long(createdAt), new Long(updatedAt) }, null, RoomPayload.patchRedirect, true, 16916);
		if (result.isSupported) {
			return (Builder) result.result;
		}
		return new Builder(createdAt, updatedAt);
	}

	public static Builder fromSource(final EntrySource source) {
		final PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, null, RoomPayload.patchRedirect, true, 16919);
		if (result.isSupported) {
			return (Builder) result.result;
		}
		return new Builder(source);
	}

	/**
	 * Same as fromRoom, including its patch check and its failure on a null room.
	 */
	public static Builder builder(final Room room) {
		return fromRoom(room);
	}

	public static Builder fromRoom(final Room room) {
		final PatchProxyResult result = PatchProxy.proxy(new Object[] { room }, null, RoomPayload.patchRedirect, true, 16918);
		if (result.isSupported) {
			return (Builder) result.result;
		}
		return new Builder(room);
	}

	/**
	 * For example, after setBadge(b) each call returns b, and with no badge set it calls
	 * Badge.defaultOne() anew each time; a hot patch that claims the call overrides both.
	 */
	public final Badge getBadge() {
		final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, RoomPayload.patchRedirect, false, 16920);
		if (result.isSupported) {
			return (Badge) result.result;
		}
		// Falls back to the default instance when none was set.
		Badge toRet;
		if (this.badge != null) {
			toRet = this.badge;
		} else {
			toRet = Badge.defaultOne();
		}
		return toRet;
	}
}
