package com.lorlelia.siuallxla.nsytwga.xyahkxk

/**
 * One health article: its number, title and text.
 */
class KePuBean(var id: Int, var title: String, var content: String)
