// Stand-in for media3's player state that the metrics registration reads (media3 is not served): the analytics
// collector whose listeners receive the player's events.
package player

class ProfileState(@JvmField val mediaService: AnalyticsCollector)
