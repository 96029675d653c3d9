package app.eldera.load

/** The fragment that SetListAtStartCoroutine fills. */
class SetListAtStartData(val activity: MedRecVideoFrag)
