package app.dustbin

/**
 * Both fields default, so DustbinItem() gives id 0 and empty content.
 */
class DustbinItem(var id: Int = 0, var content: String = "")
