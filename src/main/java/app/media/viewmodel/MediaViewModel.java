package app.media.viewmodel;

import d.p.q;
import d.p.z;

import app.data.model.AppFileInfo;

import f.h.b.d_2;

import java.util.List;

/**
 * Holds one observable value per media screen; each setter replaces its whole list instead of
 * merging it.
 */
public final class MediaViewModel extends z {
     public final q<List<AppFileInfo>> imagesData = new q<List<AppFileInfo>>();
     public final q<List<AppFileInfo>> galleryData = new q<List<AppFileInfo>>();
     public final q<List<AppFileInfo>> mediaData = new q<List<AppFileInfo>>();
     /**
      * Folder lists and file lists share the AppFileInfo type, so the holder chosen tells them
      * apart.
      */
     public final q<List<AppFileInfo>> favoriteImagesData = new q<List<AppFileInfo>>();
     public final q<AppFileInfo> selectedImage = new q<AppFileInfo>();
     public final q<List<AppFileInfo>> videoFoldersData = new q<List<AppFileInfo>>();
     public final q<List<AppFileInfo>> videosData = new q<List<AppFileInfo>>();
     public final q<AppFileInfo> selectedAudio = new q<AppFileInfo>();
     public final q<List<AppFileInfo>> audiosData = new q<List<AppFileInfo>>();
     public final q<List<AppFileInfo>> audioFoldersData = new q<List<AppFileInfo>>();
     public final q<AppFileInfo> selectedVideo = new q<AppFileInfo>();
     /**
      * Selection holders, the selectedMedia slots and the flags have no setters here; callers
      * write them through the public fields.
      */
     public final q<Boolean> selectionMode = new q<Boolean>();
     public final q<AppFileInfo> selectedMediaOne = new q<AppFileInfo>();
     public final q<AppFileInfo> selectedMediaTwo= new q<AppFileInfo>();
     public final q<AppFileInfo> selectedMediaThree= new q<AppFileInfo>();
     public final q<AppFileInfo> selectedMediaFour = new q<AppFileInfo>();
     public final q<AppFileInfo> selectedMediaFive= new q<AppFileInfo>();

     public final q<Boolean> flagOne = new q<Boolean>();
     public final q<Boolean> flagTwo = new q<Boolean>();
     public final q<Boolean> loading = new q<Boolean>();

    /**
     * Passing an empty list clears the shown audio folders.
     */
    public final void setAudioFoldersData(List<AppFileInfo> audiosList) {
        d_2.d(audiosList, "audiosList");
        this.audioFoldersData.j(audiosList);
    }

    public final void setAudiosData(List<AppFileInfo> audiosList) {
        d_2.d(audiosList, "audiosList");
        this.audiosData.j(audiosList);
    }

    public final void setMediaData(List<AppFileInfo> medImgesList) {
        d_2.d(medImgesList, "medImgesList");
        this.mediaData.j(medImgesList);
    }

    public final void setVideoFoldersData(List<AppFileInfo> videosList) {
        d_2.d(videosList, "videosList");
        this.videoFoldersData.j(videosList);
    }

    public final void setFavoriteImagesData(List<AppFileInfo> medImgesList) {
        d_2.d(medImgesList, "medImgesList");
        this.favoriteImagesData.j(medImgesList);
    }

    /**
     * The boolean is boxed on storage, so readers get a Boolean.
     */
    public final void setLoading(boolean state) {
        this.loading.j(state);
    }

    public final void setImagesData(List<AppFileInfo> medImgesList) {
        d_2.d(medImgesList, "medImgesList");
        this.imagesData.j(medImgesList);
    }

    public final void setGalleryData(List<AppFileInfo> medImgesList) {
        d_2.d(medImgesList, "medImgesList");
        this.galleryData.j(medImgesList);
    }

    public final void setVideosData(List<AppFileInfo> videosList) {
        d_2.d(videosList, "videosList");
        this.videosData.j(videosList);
    }
}
