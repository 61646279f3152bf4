package app.dustbin

/**
 * Both fields default, so DustbinItem() gives code 0 and empty content.
 */
class DustbinItem(var code: Int = 0, var content: String = "")
