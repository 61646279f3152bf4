/*
 * An empty class with no state or members; DataRepository takes one in its constructor.
 */
package app.data.core

class DataSource
