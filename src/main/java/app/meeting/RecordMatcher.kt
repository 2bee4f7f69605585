/*
 * Picks the port record that belongs to a given pair of glasses, trying the compact address first
 * and the normalized name second. Among several candidates it prefers the record whose id equals
 * the requested profileId. A name match is refused unless it is unique or every match shares one
 * address.
 */
package app.meeting

import device.DeviceText

internal class RecordMatcher(val address: String?, val name: String?) {

  fun findRecord(records: List<MeetingBluetoothPort>, profileId: Int?): MeetingBluetoothPort? {
    if (address != null) {
      val addressMatches = records.filter {
        DeviceText.compactAddress(it.address) == address
      }
      if (addressMatches.isNotEmpty()) {
        // Any address hit wins over names, e.g. two hits with ids 1 and 2 and profileId 2 return
        // the second.
        return addressMatches.firstOrNull { profileId != null && it.id == profileId }
          ?: addressMatches.first()
      }
    }
    if (name == null) return null
    val normalizedName = DeviceText.normalizeName(name)
    val nameMatches = records.filter {
      // With a known address, only records that have no usable address can match by name.
      DeviceText.normalizeName(it.name) == normalizedName &&
        (address == null || DeviceText.compactAddress(it.address) == null)
    }
    // No name match gives null, exactly one gives that record.
    if (nameMatches.size <= 1) return nameMatches.singleOrNull()

    // Several name matches are accepted only if all have the same non-null compact address; one
    // differing or missing address gives null.
    val commonAddress = DeviceText.compactAddress(nameMatches.first().address) ?: return null
    if (nameMatches.any { DeviceText.compactAddress(it.address) != commonAddress }) return null
    return nameMatches.firstOrNull { profileId != null && it.id == profileId } ?: nameMatches.first()
  }

  companion object {
    val COMPACT_ADDRESS_PATTERN = Regex("[0-9A-F]{12}")

    /** A matcher for the given glasses, or null when neither a usable address nor a name is given. */
    fun create(address: String?, name: String?): RecordMatcher? {
      val compact = DeviceText.compactAddress(address)
      // Null when the address doesn't compact and the name is null or blank.
      return if (compact == null && name.isNullOrBlank()) null else RecordMatcher(compact, name)
    }
  }
}
