/*
 * Shows how many documents, ebooks and archives sit in a MEDIASHAREALL folder and lets each
 * category row open its list. onCreate observes flagOne on the activity-scoped MediaViewModel, and
 * onCreateView posts refreshTask 100 ms later; both hand this fragment to helper classes. The
 * static loaders build the data: loadDownloadedFiles scans the Downloads subfolder directly,
 * queryMediaFiles asks MediaStore, and each returns a list with at most one AppInfo. updateCounts
 * reads that AppInfo, fills the labels, sets row listeners and registers the fragment for
 * back-stack changes, which then swap the list for the child container.
 */
package app.history.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filetypes.FileTypeChecker;
import app.media.viewmodel.MediaViewModel;
import app.model.category.AppInfo;
import app.model.files.AppFileInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The back-stack listener is only registered inside updateCounts, so until an update succeeds,
 * pushing or popping child fragments does not change visibility here.
 */
public final class MediaRecentFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {
    /**
     * Index of the single AppInfo that updateCounts reads from a loader result.
     */
    public static final int DEFAULT_INDEX = 0;

    public Context appContext;
    public View rootView;
    public Handler refreshHandler;
    public MediaViewModel viewModel;
    /**
     * Emptied in each onCreateView so a recreated view starts without entries from the previous
     * one.
     */
    public ArrayList<AppInfo> recentFiles = new ArrayList<>();

    /**
     * One instance is kept so that onDestroy can remove exactly this task, because removeCallbacks
     * matches by instance.
     */
    public final Runnable refreshTask = new RefreshRecentFilesTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FragmentActivity activity = getActivity();
            // Getting the model from the activity's provider makes this fragment share one
            // instance with other fragments of the same activity.
            viewModel = activity != null ? new ViewModelProvider(activity).get(MediaViewModel.class)
                    : null;

            // A null model jumps to the swallowed catch, leaving flagOne unobserved.
            if (viewModel == null) throw new Exception("Invalid Call");

            // With this fragment as lifecycle owner, the observer gets updates only while the
            // fragment is active and is removed when it is destroyed.
            viewModel.flagOne.observe(this, new CategoriesObserver(this));
        } catch (Exception ignored) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context activity = getActivity();
        Objects.requireNonNull(activity);
        appContext = activity;

        View view = inflater.inflate(R.layout.medrec_file_frag, container, false);
        rootView = view;

        Log.i("clearFiles", "onCreateView: runnnn ");
        recentFiles.clear();

        Handler handler = new Handler();
        refreshHandler = handler;
        // The refresh runs 100 ms later on this thread's looper. onDestroy removes it again if it is
        // still pending.
        refreshHandler.postDelayed(refreshTask, 100);

        return rootView;
    }

    @Override
    public void onDestroy() {
        /* Cancel job */
        JobKt.Job((Job) null).cancel((CancellationException) null);
        /* Remove handler */
        if (refreshHandler != null) refreshHandler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    /* Shows the child container while child fragments are on the back stack, the file list otherwise */
    @Override
    public void onBackStackChanged() {
        // If getActivity() returns null, isFinishing is null and requireNonNull throws
        // NullPointerException.
        Boolean isFinishing = getActivity() == null ? null : getActivity().isFinishing();
        Objects.requireNonNull(isFinishing);

        // While the activity is finishing, the views are left as they are.
        if (!isFinishing) {
            // For example, after one child fragment is pushed the count is 1, so the list hides
            // and the frame shows; popping it back to 0 reverses both.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getView().findViewById(R.id.recFileMainLin).setVisibility(View.GONE);
                getView().findViewById(R.id.recFileFrameLayout).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(R.id.recFileMainLin).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.recFileFrameLayout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs a list whose element 0 exists; an empty loader result makes get(0) throw, the catch
     * swallows it, and labels and listeners stay unchanged. Each label shows its list size in
     * brackets, so three documents give "(3)".
     */
    public static void updateCounts(MediaRecentFragment fragment, ArrayList<AppInfo> recentsList) {
        try {
            ((TextView) fragment.getView().findViewById(R.id.recDocSize)).setText("(" + recentsList.get(DEFAULT_INDEX)
                    .documents.size() + ")");
            ((TextView) fragment.getView().findViewById(R.id.recEbookSize)).setText("(" + recentsList.get(DEFAULT_INDEX)
                    .ebooks.size() + ")");
            ((TextView) fragment.getView().findViewById(R.id.recArchiveSize)).setText("(" + recentsList.get(DEFAULT_INDEX)
                    .archives.size() + ")");

            // Each listener gets this same list and fragment, so later clicks use this list rather
            // than a fresh load.
            fragment.getView().findViewById(R.id.recDocRel)
                    .setOnClickListener(new DocumentCategoryClickListener(recentsList, fragment));
            fragment.getView().findViewById(R.id.recEbookRel)
                    .setOnClickListener(new EbookCategoryClickListener(recentsList, fragment));
            fragment.getView().findViewById(R.id.recArchiveRel)
                    .setOnClickListener(new ArchiveCategoryClickListener(recentsList, fragment));

            fragment.getChildFragmentManager().addOnBackStackChangedListener(fragment);

        } catch (Exception ignored) {}
    }

    /* Sorts the non-empty files of Downloads/MEDIASHAREALL into documents, ebooks and archives */
    public static ArrayList<AppInfo> loadDownloadedFiles(Context context) {
        ArrayList<AppInfo> fileList = new ArrayList<>();

        try {
            // The folder is the public Downloads directory plus /MEDIASHAREALL; only its direct
            // entries are examined, not the contents of subfolders.
            File fileDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/MEDIASHAREALL");

            // A missing folder yields an empty list rather than one AppInfo with zero counts.
            if (!fileDirectory.exists()) return fileList;

            AppInfo appInfo = new AppInfo();
            File[] downloadedFiles = fileDirectory.listFiles();

            // listFiles gives null when the path is not a readable directory; that case and an
            // empty folder also yield an empty list.
            if (downloadedFiles != null && downloadedFiles.length != 0) {
                for (int index = 0, lastIndex = downloadedFiles.length - 1; lastIndex >= index; index++) {

                    File tempFile = downloadedFiles[index];
                    String absolutePathOfFile = tempFile.getAbsolutePath();
                    // Zero-length files are skipped.
                    if (tempFile.length() != 0 && absolutePathOfFile.length() > 0) {
                        AppFileInfo mFileInfo = new AppFileInfo();
                        mFileInfo.setName(tempFile.getName());
                        mFileInfo.setPath(absolutePathOfFile);
                        mFileInfo.selected = false;
                        long tempFileLength = tempFile.length();
                        String fileSize = Formatter.formatShortFileSize(context, tempFileLength);
                        mFileInfo.setSize(fileSize);
                        mFileInfo.fileSize = tempFileLength;

                        // The checks run in order and the first match wins, so a path both
                        // checkers accept counts as a document; paths matching none are dropped.
                        if (FileTypeChecker.isDocument(absolutePathOfFile))
                            appInfo.documents.add(mFileInfo);
                        else if (FileTypeChecker.isEbook(absolutePathOfFile))
                            appInfo.ebooks.add(mFileInfo);
                        else if (FileTypeChecker.isArchive(absolutePathOfFile))
                            appInfo.archives.add(mFileInfo);
                    }
                }
                // Added once after the loop, even if every file was skipped, giving zero counts
                // instead of an empty list.
                fileList.add(appInfo);
            }
        } catch (Exception ignored) {}
        return fileList;
    }

    /* Same sorting as loadDownloadedFiles, for MediaStore entries whose path contains MEDIASHAREALL */
    public static ArrayList<AppInfo> queryMediaFiles(Context context) {
        ArrayList<AppInfo> fileList = new ArrayList<>();
        Cursor cursor = null;

        try {
            Uri uri = MediaStore.Files.getContentUri("external");
            AppInfo appInfo = new AppInfo();
            // LIKE with %MEDIASHAREALL% matches the text anywhere in the stored path, not only in
            // the Downloads subfolder, and rows come newest-modified first; a null projection
            // returns all columns.
            cursor = context.getContentResolver().query(uri, null, "_data like ?",
                    new String[]{"%MEDIASHAREALL%"}, "date_modified" + " DESC");

            if (cursor == null) return fileList;

            // A missing _data column throws here; the catch logs it and no AppInfo is added.
            int columnIndexData = cursor.getColumnIndexOrThrow("_data");
            while (cursor.moveToNext()) {
                String path = cursor.getString(columnIndexData);
                AppFileInfo mFileInfo = new AppFileInfo();
                File file = new File(path);
                // File.length returns 0 for a file that no longer exists, so stale MediaStore rows
                // are skipped along with empty files.
                if (file.length() != 0) {
                    mFileInfo.setName(file.getName());
                    mFileInfo.setPath(path);
                    mFileInfo.selected = false;
                    long tempFileLength = file.length();
                    String fileSize = Formatter.formatShortFileSize(context, tempFileLength);
                    mFileInfo.setSize(fileSize);
                    mFileInfo.fileSize = tempFileLength;

                    if (FileTypeChecker.isDocument(path)) {
                        appInfo.documents.add(mFileInfo);
                    } else if (FileTypeChecker.isEbook(path)) {
                        appInfo.ebooks.add(mFileInfo);
                    } else if (FileTypeChecker.isArchive(path)) {
                        appInfo.archives.add(mFileInfo);
                    }
                }
            }
            fileList.add(appInfo);
        } catch (Exception e2) {
            Log.i("exceptionOther", "getLockConfirm: video count " + e2);
        } finally {
            // Closing in finally covers both a normal end and a logged exception.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return fileList;
    }

    /**
     * Null until onCreateView runs.
     */
    public final Context getAppContext() {
        return appContext;
    }
}
