package app.dorvito.fragment

/** Selects every photo into selectedDorviToList, or unselects them all. */
fun SelectAllWorker(selector: DorviToSelector) {
    for (image in selector.activity.imageList) image.isSelected = selector.isSelecting
    if (selector.isSelecting) selector.selectedDorviToList.addAll(selector.activity.imageList)
    else selector.selectedDorviToList.clear()
}
