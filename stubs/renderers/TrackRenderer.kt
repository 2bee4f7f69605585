// Stand-in for media3's Renderer and its event listeners (under the code's own names), under the names that
// android.support.v4.media.session.q's renderers-factory role builds its renderer list with: renderers are a
// player's engine, kept as plain objects.
package renderers

interface TrackRenderer

interface RendererListener
