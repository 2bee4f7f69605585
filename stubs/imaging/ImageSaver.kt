// Stand-in for an image library's saver role (not served): marks a holder that writes its bitmap to a file.
package imaging

interface ImageSaver
