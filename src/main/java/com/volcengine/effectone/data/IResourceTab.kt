/*
 * Describes a resource tab by its identifier and display name.
 */
package com.volcengine.effectone.data

interface IResourceTab {
    val id: String
    val name: String
}
