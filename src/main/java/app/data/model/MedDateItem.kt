package app.data.model

/** A date header of the photos tab, with the photos of that day. */
class MedDateItem(val date: String) {
    val images = ArrayList<AppFileInfo>()
}
