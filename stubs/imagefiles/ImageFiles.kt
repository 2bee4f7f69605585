// Stand-in for an image library's file formats (not served).
package imagefiles

enum class ImageFiles { JPEG, PNG }
