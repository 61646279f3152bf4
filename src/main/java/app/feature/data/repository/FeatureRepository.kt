/*
 * Holds the DataSource that FeatureViewModel gets through its repository.
 */
package app.feature.data.repository

import app.data.core.DataSource

class FeatureRepository(val dataSource: DataSource)
