/*
 * Holds UI state for media screens as public MutableLiveData fields: lists of AppFileInfo for
 * images, gallery, media, favorites, videos, audio and their folders, single selected items, and
 * Boolean flags. Observers subscribe to the fields directly. Most list fields can also be filled
 * through setters that reject null before publishing with setValue. The selected items,
 * selectionMode, galleryless flags and the remaining fields without a setter here can only be
 * written through the public field itself.
 */
package app.media.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.model.AppFileInfo;

import java.util.List;
import java.util.Objects;

/**
 * As a ViewModel, the values held here persist across configuration changes when the instance is
 * obtained from a ViewModelProvider.
 */
public final class MediaViewModel extends ViewModel {
     public final MutableLiveData<List<AppFileInfo>> imagesData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<List<AppFileInfo>> galleryData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<List<AppFileInfo>> mediaData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<List<AppFileInfo>> favoriteImagesData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<AppFileInfo> selectedImage = new MutableLiveData<AppFileInfo>();
     public final MutableLiveData<List<AppFileInfo>> videoFoldersData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<List<AppFileInfo>> videosData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<AppFileInfo> selectedAudio = new MutableLiveData<AppFileInfo>();
     public final MutableLiveData<List<AppFileInfo>> audiosData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<List<AppFileInfo>> audioFoldersData = new MutableLiveData<List<AppFileInfo>>();
     public final MutableLiveData<AppFileInfo> selectedVideo = new MutableLiveData<AppFileInfo>();
     /**
      * The Boolean fields start unset, so getValue returns null rather than false until a value is
      * written, and unboxing that result directly would throw.
      */
     public final MutableLiveData<Boolean> selectionMode = new MutableLiveData<Boolean>();
     public final MutableLiveData<AppFileInfo> selectedMediaOne = new MutableLiveData<AppFileInfo>();
     public final MutableLiveData<AppFileInfo> selectedMediaTwo= new MutableLiveData<AppFileInfo>();
     public final MutableLiveData<AppFileInfo> selectedMediaThree= new MutableLiveData<AppFileInfo>();
     public final MutableLiveData<AppFileInfo> selectedMediaFour = new MutableLiveData<AppFileInfo>();
     public final MutableLiveData<AppFileInfo> selectedMediaFive= new MutableLiveData<AppFileInfo>();

     public final MutableLiveData<Boolean> flagOne = new MutableLiveData<Boolean>();
     public final MutableLiveData<Boolean> flagTwo = new MutableLiveData<Boolean>();
     public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    /**
     * Each list setter follows this pattern: requireNonNull throws NullPointerException carrying
     * the parameter name, then setValue publishes the list, which LiveData only permits on the
     * main thread.
     */
    public final void setAudioFoldersData(List<AppFileInfo> audiosList) {
        Objects.requireNonNull(audiosList, "audiosList");
        this.audioFoldersData.setValue(audiosList);
    }

    public final void setAudiosData(List<AppFileInfo> audiosList) {
        Objects.requireNonNull(audiosList, "audiosList");
        this.audiosData.setValue(audiosList);
    }

    public final void setMediaData(List<AppFileInfo> medImgesList) {
        Objects.requireNonNull(medImgesList, "medImgesList");
        this.mediaData.setValue(medImgesList);
    }

    public final void setVideoFoldersData(List<AppFileInfo> videosList) {
        Objects.requireNonNull(videosList, "videosList");
        this.videoFoldersData.setValue(videosList);
    }

    public final void setFavoriteImagesData(List<AppFileInfo> medImgesList) {
        Objects.requireNonNull(medImgesList, "medImgesList");
        this.favoriteImagesData.setValue(medImgesList);
    }

    /**
     * The primitive parameter means loading is never set to null through this method; like the
     * list setters it must be called on the main thread.
     */
    public final void setLoading(boolean state) {
        this.loading.setValue(state);
    }

    public final void setImagesData(List<AppFileInfo> medImgesList) {
        Objects.requireNonNull(medImgesList, "medImgesList");
        this.imagesData.setValue(medImgesList);
    }

    /**
     * An empty list passes the null check and is published like any other, so observers receive an
     * empty list rather than no update.
     */
    public final void setGalleryData(List<AppFileInfo> medImgesList) {
        Objects.requireNonNull(medImgesList, "medImgesList");
        this.galleryData.setValue(medImgesList);
    }

    public final void setVideosData(List<AppFileInfo> videosList) {
        Objects.requireNonNull(videosList, "videosList");
        this.videosData.setValue(videosList);
    }
}
