/*
 * Declares the image name, title and integer id every dashboard entry supplies.
 */
package com.evreren.ba.data

abstract class DashboardItem {
    abstract val imageName: String
    abstract val title: String
    abstract val id: Int
}
