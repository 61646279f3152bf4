package app.data.core

/** What MainViewModel reads from; the container gives the DataRepository for it. */
interface DataProvider
