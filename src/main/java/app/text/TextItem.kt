package app.text

// id and the three int values are accepted but not stored
class TextItem(
    id: String,
    text: String,
    first: Int,
    second: Int,
    third: Int,
    title: String?,
    count: Int
) {

    /**
     * Only text, title and count are kept and mutable.
     */
    var text: String = text

    var title: String? = title

    var count: Int = count
}
