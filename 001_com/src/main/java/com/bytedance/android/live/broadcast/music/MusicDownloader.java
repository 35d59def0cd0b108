/*
 * Downloads one music resource at a time into a local cache and reports the outcome. download gets
 * a local path from the MusicPathResolver, which may create the cache folder and start a
 * background cleanup. On a cache hit it returns at once; otherwise it starts a Downloader task.
 * The task's callbacks clear the busy flag, forward to the caller's DownloadListener and report
 * under a tag chosen by the resolver's type. The downloading flag and currentMusic are shared by
 * download, cancel and those callbacks, and a call made while busy does nothing. cleanMusicFolder
 * trims the cache to the newest entries.
 */
package com.bytedance.android.live.broadcast.music;

import io.reactivex.SingleEmitter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.text.TextUtils;

import com.bytedance.android.live.broadcast.model.LiveMusicState;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public final class MusicDownloader {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Supplies the cache folder, file name and source URL for a LyricsInfo. Its concrete type also
    * picks the tag used when reporting success or failure.
    */
   public MusicPathResolver urlSource;
   /**
    * True from the start of an accepted download until a callback, an early exit or cancel clears
    * it. While it is true, download returns without calling the listener.
    */
   public boolean downloading;
   /**
    * Holds the music of the latest accepted download. The callbacks read this field when they fire
    * rather than a value captured at start.
    */
   public LiveMusicState currentMusic;
   /**
    * The last task built by download; cancel acts on this one only.
    */
   private DownloadTask downloadTask;

   public MusicDownloader(MusicPathResolver urlSource) {
      this.urlSource = urlSource;
   }

   // Returns the last path segment, including the leading separator.
   private String extractFileName(String path) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, redirect, false, 1776);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         // For example, '/a/b/x.mp3' gives '/x.mp3', and a path with no '/' gives null.
         int index = path.lastIndexOf("/");
         String name;
         if (index != -1) {
            name = path.substring(index);
         } else {
            name = null;
         }

         return name;
      }
   }

   /**
    * Returns everything before the last '/', without the '/'. For example, '/a/b/x.mp3' gives
    * '/a/b', and a path with no '/' gives null. download passes this value as the save folder.
    */
   private String extractDirPath(String path) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, redirect, false, 1782);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         int index = path.lastIndexOf("/");
         String dir;
         if (index != -1) {
            dir = path.substring(0, index);
         } else {
            dir = null;
         }

         return dir;
      }
   }

   /**
    * True when anything exists at the path, whether a file or a folder.
    */
   private boolean fileExists(String path) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean defaultResult = false;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, redirect, false, 1783);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         File file = new File(path);
         boolean exists = defaultResult;
         if (file.exists()) {
            exists = true;
         }

         return exists;
      }
   }

   /**
    * Builds the local path as the resolver's folder followed directly by its file name, with no
    * separator added, so one of the two must supply it. For example, '/cache/m/' plus 'x.mp3'
    * gives '/cache/m/x.mp3'. Throws IOException when the folder is missing and cannot be created.
    */
   public final String prepareCacheDir(LyricsInfo info) throws Exception {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, redirect, false, 1777);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         String dirPath = this.urlSource.getDirPath(info);
         File dir = new File(dirPath);
         if (!dir.exists()) {
            if (!dir.mkdirs()) {
               StringBuilder message = new StringBuilder();
               message.append("mkdirs return false, dir=");
               message.append(dir);
               throw new IOException(message.toString());
            }

            // Cleanup is scheduled only when the folder had to be created. It runs on the io
            // scheduler, and its result goes to a BaseObserver.
            Single.create(new MusicCacheCleaner(this)).subscribeOn(Schedulers.io()).subscribe(new BaseObserver());
         }

         StringBuilder path = new StringBuilder();
         path.append(dirPath);
         path.append(this.urlSource.getFileName(info));
         return path.toString();
      }
   }

   /**
    * Clears the busy flag so a new download can start, and sets the current task's listener to
    * null. No other call is made on the task.
    */
   public final void cancel() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (!PatchProxy.proxy(new Object[0], this, redirect, false, 1781).isSupported) {
         DownloadTask task = this.downloadTask;
         if (task != null) {
            task.subThreadListener(null);
         }

         this.downloading = false;
      }
   }

   /**
    * Every exit clears downloading before calling the listener, so a listener may start a new
    * download from inside its callback. A cache hit calls onSuccess at once, with no progress
    * calls.
    */
   public final void download(LiveMusicState musicState, MusicDownloader.DownloadListener listener) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (!PatchProxy.proxy(new Object[]{musicState, listener}, this, redirect, false, 1784).isSupported) {
         if (!this.downloading) {
            // Set before the path is resolved, so even an early failure reports this music.
            this.currentMusic = musicState;
            this.downloading = true;

            String localPath;
            try {
               localPath = this.prepareCacheDir(musicState.music);
            } catch (Exception e) {
               this.downloading = false;
               listener.onFailure(this.currentMusic);
               return;
            }

            if (this.fileExists(localPath)) {
               this.downloading = false;
               listener.onSuccess(this.currentMusic);
            } else {
               String sourceUrl = this.urlSource.getSourceUrl(musicState.music);
               // An empty or null URL fails at once, without creating a task.
               if (TextUtils.isEmpty(sourceUrl)) {
                  this.downloading = false;
                  listener.onFailure(this.currentMusic);
               } else {
                  // Splits the local path back into a name and a folder for the Downloader. For
                  // example, '/cache/m/x.mp3' gives the name '/x.mp3' and the folder '/cache/m'.
                  this.downloadTask = Downloader.with(ResourceUtils.getAppContext()).url(sourceUrl).name(this.extractFileName(localPath)).savePath(this.extractDirPath(localPath)).subThreadListener(new AbsDownloadListener() {
                     public static ChangeQuickRedirect changeQuickRedirect;

                     public final void onFailed(DownloadInfo info, BaseException exception) {
                        ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                        if (!PatchProxy.proxy(new Object[]{info, exception}, this, listenerRedirect, false, 1775).isSupported) {
                           super.onFailed(info, exception);
                           // The flag is cleared and the listener is told before anything is
                           // reported.
                           MusicDownloader.this.downloading = false;
                           LiveMusicState finishedMusic = MusicDownloader.this.currentMusic;
                           listener.onFailure(finishedMusic);
                           // Without an exception, the report gets code 0 and an empty message.
                           // Without info, the URL is empty.
                           String errorMessage = "";
                           String url;
                           if (info != null) {
                              url = info.getUrl();
                           } else {
                              url = "";
                           }

                           // The resolver type is tested in this order, and only the first match
                           // sends a report. A resolver of none of these types sends no report.
                           if (MusicDownloader.this.urlSource instanceof SongPathResolver) {
                              MusicStatusReporter reporter = MusicStatusReporter.instance;
                              int errorCode;
                              if (exception != null) {
                                 errorCode = exception.getErrorCode();
                              } else {
                                 errorCode = 0;
                              }

                              if (exception != null) {
                                 errorMessage = exception.getErrorMessage();
                              }

                              reporter.reportDownloadFailed(finishedMusic, "song", url, errorCode, errorMessage);
                           } else if (MusicDownloader.this.urlSource instanceof FullTrackLocator) {
                              MusicStatusReporter reporter = MusicStatusReporter.instance;
                              int errorCode;
                              if (exception != null) {
                                 errorCode = exception.getErrorCode();
                              } else {
                                 errorCode = 0;
                              }

                              if (exception != null) {
                                 errorMessage = exception.getErrorMessage();
                              }

                              reporter.reportDownloadFailed(finishedMusic, "full_track", url, errorCode, errorMessage);
                           } else if (MusicDownloader.this.urlSource instanceof AccompanimentLocator) {
                              MusicStatusReporter reporter = MusicStatusReporter.instance;
                              int errorCode;
                              if (exception != null) {
                                 errorCode = exception.getErrorCode();
                              } else {
                                 errorCode = 0;
                              }

                              if (exception != null) {
                                 errorMessage = exception.getErrorMessage();
                              }

                              reporter.reportDownloadFailed(finishedMusic, "accompaniment_track", url, errorCode, errorMessage);
                           } else if (MusicDownloader.this.urlSource instanceof LyricsPathResolver) {
                              MusicStatusReporter reporter = MusicStatusReporter.instance;
                              int errorCode;
                              if (exception != null) {
                                 errorCode = exception.getErrorCode();
                              } else {
                                 errorCode = 0;
                              }

                              if (exception != null) {
                                 errorMessage = exception.getErrorMessage();
                              }

                              reporter.reportDownloadFailed(finishedMusic, "lyrics", url, errorCode, errorMessage);
                           }

                        }
                     }

                     public final void onProgress(DownloadInfo info) {
                        ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                        if (!PatchProxy.proxy(new Object[]{info}, this, listenerRedirect, false, 1773).isSupported) {
                           super.onProgress(info);
                           // Progress that arrives without info is dropped, not forwarded.
                           if (info != null) {
                              listener.onProgress(MusicDownloader.this.currentMusic, info.getDownloadProcess());
                           }

                        }
                     }

                     public final void onSuccessed(DownloadInfo info) {
                        ChangeQuickRedirect listenerRedirect = changeQuickRedirect;
                        if (!PatchProxy.proxy(new Object[]{info}, this, listenerRedirect, false, 1774).isSupported) {
                           super.onSuccessed(info);
                           MusicDownloader.this.downloading = false;
                           LiveMusicState finishedMusic = MusicDownloader.this.currentMusic;
                           listener.onSuccess(finishedMusic);
                           String url;
                           if (info != null) {
                              url = info.getUrl();
                           } else {
                              url = "";
                           }

                           // Uses the same type order and the same tags as onFailed.
                           if (MusicDownloader.this.urlSource instanceof SongPathResolver) {
                              MusicStatusReporter.instance.reportDownloadSuccess(finishedMusic, "song", url);
                           } else if (MusicDownloader.this.urlSource instanceof FullTrackLocator) {
                              MusicStatusReporter.instance.reportDownloadSuccess(finishedMusic, "full_track", url);
                           } else if (MusicDownloader.this.urlSource instanceof AccompanimentLocator) {
                              MusicStatusReporter.instance.reportDownloadSuccess(finishedMusic, "accompaniment_track", url);
                           } else if (MusicDownloader.this.urlSource instanceof LyricsPathResolver) {
                              MusicStatusReporter.instance.reportDownloadSuccess(finishedMusic, "lyrics", url);
                           }

                        }
                     }
                  });
                  // Nothing here waits for the task to finish; results arrive only through the
                  // listener above.
                  this.downloadTask.download();
               }
            }
         }
      }
   }

   /**
    * Reads only the flag, so after cancel this reports idle even while a task still exists.
    */
   public final boolean isIdle() {
      boolean idle;
      if (!this.downloading) {
         idle = true;
      } else {
         idle = false;
      }

      return idle;
   }

   /**
    * Keeps the newest song folders of the music cache (at most MAX_CACHED_SONGS) and deletes the
    * others, oldest first; the emitter then gets the count deleted.
    */
   public final void cleanMusicFolder(SingleEmitter<Object> emitter) {
      File base = new File(MusicPathResolver.getMusicDownloadBaseDir());
      File[] songs = base.listFiles();
      int deleted = 0;
      // A missing or unlistable base folder gives null, which leads to a count of 0, as do 50 or
      // fewer entries.
      if (songs != null && songs.length > MAX_CACHED_SONGS) {
         List<File> oldestFirst = new ArrayList<>(Arrays.asList(songs));
         Collections.sort(oldestFirst, FileModifiedComparator.INSTANCE);
         // For example, with 53 entries sorted oldest first, the first 3 are removed and the
         // newest 50 are kept. An entry is counted only if its own delete succeeds.
         for (File song : oldestFirst.subList(0, songs.length - MAX_CACHED_SONGS)) {
            if (deleteTree(song)) {
               deleted++;
            }
         }
      }
      emitter.onSuccess(deleted);
   }

   /**
    * Entries counted against this limit include plain files as well as folders.
    */
   private static final int MAX_CACHED_SONGS = 50;

   /**
    * Deletes depth first and ignores the children's results. It returns only whether this file
    * itself was removed, so a folder that still holds an undeletable child returns false.
    */
   private static boolean deleteTree(File file) {
      File[] children = file.listFiles();
      if (children != null) {
         for (File child : children) {
            deleteTree(child);
         }
      }
      return file.delete();
   }

   /**
    * onSuccess covers both a cache hit and a finished download. onProgress passes the Downloader's
    * progress value through unchanged.
    */
   public interface DownloadListener {
      void onFailure(LiveMusicState music);

      void onProgress(LiveMusicState music, int progress);

      void onSuccess(LiveMusicState music);
   }
}
