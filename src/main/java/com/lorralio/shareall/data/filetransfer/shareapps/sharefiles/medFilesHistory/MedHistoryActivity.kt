package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medFilesHistory

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.history.files.HistoryTabFragment

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R

/** The history screen: hosts the tabs of received apps, photos, videos and files. */
class MedHistoryActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.medhistory_activity)
        if (savedInstanceState == null) {
            val tabFragment = HistoryTabFragment()
            // As the primary navigation fragment, back reaches the child back stacks of its pages.
            supportFragmentManager.beginTransaction()
                .add(R.id.historyFrame, tabFragment)
                .setPrimaryNavigationFragment(tabFragment)
                .commit()
        }
    }
}
