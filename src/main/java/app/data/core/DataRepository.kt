/*
 * A DataProvider that holds a DataSource and adds no members of its own.
 */
package app.data.core

class DataRepository(val dataSource: DataSource) : DataProvider
