package app.eldera.load

/** The fragment whose selected videos DeleteSelectedCoroutine deletes. */
class DeleteSelectedData(val activity: MedRecVideoFrag)
