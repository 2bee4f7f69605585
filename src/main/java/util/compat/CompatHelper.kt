/*
 * Gathers unrelated adapters in one class. The companion holds stateless helpers: length-prefixed
 * protocol encoding, bundling items into marshalled parcel bytes, a straight-line path,
 * feature-group resolution for a session, classifying a stream size into a SurfaceSpec, and
 * matching a package's signing certificates against known certificate lists. The instance side
 * implements many small interfaces. The only per-instance state is variant, and only getInstance
 * reads it. Several interface methods are identity functions, no-ops or throw
 * UnsupportedOperationException.
 */
package util.compat

import android.content.pm.PackageInfo
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.util.Size
import okio.Buffer
import app.core.ArrayChecks
import collect.ImmutableList
import com.bytedance.creativex.mediaimport.view.internal.main.ItemBundler
import com.google.crypto.tink.shaded.protobuf.c0_2
import common.debug
import crypto.EngineProvider
import digest.DigestHolder
import errors.reportThrowable
import extract.SeekIndex
import extract.TrackSink
import player.extractor.TrackWriter
import features.FeatureSet
import features.UseCaseType
import features.fromUseCase
import fi.iki.elonen.NanoHTTPD
import guards.Branches
import okhttp3.Protocol
import datasource.SourceInputStream
import keys.KeyUpdater
import collect.ArrayImmutableList
import com.bumptech.glide.load.model.ModelLoader
import loading.LoaderFactory
import loading.LoaderRegistry
import com.bumptech.glide.load.model.GlideUrl
import loading.StreamLoader
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import options.CameraFeature
import parsing.StreamParser
import playback.Component
import pool.InstanceFactory
import resolution.MissingDependency
import resolution.Supported
import resolution.Unsupported
import resolution.UseCaseNotSupported
import usecase.UseCase
import session.SessionSetup
import sizes.SizeUtils
import support.Callback
import support.FeatureResolver
import surface.CameraDescriptor
import surface.FormatType
import surface.SizeClass
import surface.SizeDefinition
import surface.SizeSource
import surface.StreamUsage
import surface.SurfaceSpec
import text.TextParsers
import timing.TimeTransform
import video.BufferDataSource
import video.RetrieverInitializer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays

class CompatHelper(val variant: Int) : c0_2, KeyUpdater, EngineProvider, NanoHTTPD.ServerSocketFactory, TrackSink, TimeTransform,
	StreamParser, InstanceFactory, Callback, LoaderFactory, Component, MenuPresenter.Callback, RetrieverInitializer {

	companion object {

		/**
		 * Shared, mutable, nullable slot exposed as a plain static field to Java callers; it
		 * starts null.
		 */
		@JvmField
		var instance: CompatHelper? = null

		// Protocol names without HTTP/1.0
		@JvmStatic
		fun protocolNames(protocols: List<Protocol>): List<String> {
			// For [HTTP_1_0, HTTP_1_1, HTTP_2] this yields ["http/1.1", "h2"].
			return protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
		}

		// Each protocol name prefixed with its length byte
		@JvmStatic
		fun encodeProtocolNames(protocols: List<Protocol>): ByteArray {
			// Each name becomes one length byte followed by its UTF-8 text. For [HTTP_1_1, HTTP_2]
			// the output is 8, "http/1.1", 2, "h2", which is 12 bytes in all.
			val buffer = Buffer()
			for (name in protocolNames(protocols)) {
				buffer.writeByte(name.length)
				buffer.writeUtf8(name)
			}
			return buffer.readByteArray(buffer.size)
		}

		@JvmStatic
		fun createFeatureConfig(featureStream: FormatType, size: SizeClass, meteringSegmentSize: StreamUsage): SurfaceSpec {
			return SurfaceSpec(featureStream, size, meteringSegmentSize)
		}

		@JvmStatic
		fun createDefaultConfig(featureStream: FormatType, size: SizeClass): SurfaceSpec {
			// Same as createFeatureConfig, with the usage fixed to SurfaceSpec.DEFAULT_USAGE.
			return createFeatureConfig(featureStream, size, SurfaceSpec.DEFAULT_USAGE)
		}

		@JvmStatic
		fun marshallItems(time: Long, items: ImmutableList): ByteArray {
			// Converts every item to a Bundle; the cast fails with ClassCastException if the
			// converter returns anything else.
			val converter = ItemBundler(29)
			val bundles = ArrayList<Bundle>(items.size)
			for (i in 0 until items.size) {
				bundles.add(converter.apply(items[i]) as Bundle)
			}
			val bundle = Bundle()
			// The item list goes under key "c" and the time under "d"; readers must use the same
			// keys.
			bundle.putParcelableArrayList("c", bundles)
			bundle.putLong("d", time)
			val parcel = Parcel.obtain()
			parcel.writeBundle(bundle)
			val bytes = parcel.marshall()
			// The bytes are copied out by marshall before the parcel is returned to the pool.
			parcel.recycle()
			return bytes
		}

		@JvmStatic
		fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
			val path = Path()
			path.moveTo(startX, startY)
			path.lineTo(endX, endY)
			return path
		}

		@JvmStatic
		fun isDalvik(): Boolean {
			// Compares against the java.vm.name system property, so a null or different property
			// gives false.
			return "Dalvik" == System.getProperty("java.vm.name")
		}

		@JvmStatic
		fun resolveFeatureGroup(
			sessionConfig: SessionSetup,
			lens: CameraDescriptor
		): FeatureSet? {
			val resolver = FeatureResolver(lens, 10)
			val requiredFeatures = sessionConfig.requiredFeatures as Set<*>
			debug(
				"ResolvedFeatureGroup",
				"resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${lens.lensFacing()}"
			)
			val preferredFeatures = sessionConfig.preferredFeatures as List<*>
			// A session that asks for no features at all gets null straight away, without
			// validating its use cases.
			if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
				return null
			}
			val useCases = sessionConfig.useCases as List<*>
			if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
				kotlin.ranges.a_2.k("Must have at least one required or preferred feature")
				return null
			}
			// The block stops at the first failure and yields it. Use cases are checked before
			// required features, and only then is the resolver run.
			val result: Any? = run {
				for (useCase in useCases) {
					// Any use case whose type maps to UNDEFINED stops resolution at once.
					if (UseCaseType.fromUseCase(useCase as UseCase) == UseCaseType.UNDEFINED) {
						return@run UseCaseNotSupported(useCase)
					}
				}
				for (feature in requiredFeatures) {
					// A required feature whose dependency is absent from the use cases ends the
					// block with that MissingDependency.
					val missing = FeatureResolver.findMissingDependency(feature as CameraFeature, useCases)
					if (missing != null) {
						return@run missing
					}
				}
				// Preferred features with a missing dependency are dropped rather than failing, so
				// resolution proceeds with the rest.
				val filteredPreferredFeatures = preferredFeatures.filter { feature ->
					val missing = FeatureResolver.findMissingDependency(feature as CameraFeature, useCases)
					if (missing != null) {
						debug(
							"DefaultFeatureGroupResolver",
							"resolveFeatureGroup: filtered out preferred feature due to $missing"
						)
					}
					missing == null
				}
				debug(
					"DefaultFeatureGroupResolver",
					"resolveFeatureGroup: filteredPreferredFeatures = $filteredPreferredFeatures"
				)
				resolver.resolve(sessionConfig, filteredPreferredFeatures, 0, emptyList<Any>())
			}
			// Supported gives its feature group and Unsupported gives null. A bad use case or a
			// missing dependency becomes an IllegalArgumentException.
			when (result) {
				is Supported -> {
					val featureGroup = result.featureGroup
					debug("ResolvedFeatureGroup", "resolvedFeatureGroup = $featureGroup")
					return featureGroup
				}
				is Unsupported -> {
					kotlin.ranges.a_2.k("Feature group is not supported")
					return null
				}
				is UseCaseNotSupported -> throw IllegalArgumentException("${result.useCase} is not supported")
				is MissingDependency -> throw IllegalArgumentException("${result.required} must be added for ${result.dependent}")
				else -> {
					// Any result type not matched above also ends in null.
					Branches.unmatched()
					return null
				}
			}
		}

		/**
		 * Picks a SizeClass for the given size by comparing pixel areas, not individual
		 * dimensions, against the size tables for the `lens` key. It returns NOT_SUPPORT when no
		 * tier fits.
		 */
		@JvmStatic
		fun selectStreamConfig(
			lens: Int,
			size: Size,
			streamConfigurationMap: SizeDefinition,
			aspectRatioMode: Int,
			sessionQuality: SizeSource,
			meteringSegmentSize: StreamUsage
		): SurfaceSpec {
			val maximumSizes = streamConfigurationMap.maximumSizes
			// A key without an entry in the format table falls back to PRIV.
			val featureStream = SurfaceSpec.FORMAT_BY_IMAGE_FORMAT[lens] ?: FormatType.PRIV
			var configSize = SizeClass.NOT_SUPPORT
			// Only the area is compared, so 1920x1080 (2,073,600) counts as fitting under
			// 1440x1440 (also 2,073,600).
			val index = size.width * size.height
			// In mode 1 only the 720p and 1440p tiers are tried; anything larger stays
			// NOT_SUPPORT.
			if (aspectRatioMode == 1) {
				if (index <= SizeUtils.area(streamConfigurationMap.s720pSizes[lens] as Size)) {
					configSize = SizeClass.S720P_16_9
				} else if (index <= SizeUtils.area(streamConfigurationMap.s1440pSizes[lens] as Size)) {
					configSize = SizeClass.S1440P_4_3
				}
			} else if (sessionQuality == SizeSource.FEATURE_COMBINATION_TABLE) {
				// The feature-combination table needs an exact size match. The maximum size for
				// the key is the only fallback, checked after the table.
				val size2 = maximumSizes[lens]
				for (enumElement in SurfaceSpec.FEATURE_TABLE_SIZES) {
					if (size == enumElement.size()) {
						configSize = enumElement
						break
					}
				}
				if (configSize == SizeClass.NOT_SUPPORT && size == size2) {
					configSize = SizeClass.MAXIMUM
				}
			} else if (index <= SizeUtils.area(streamConfigurationMap.vgaSize)) {
				// For example, 640x480 (307,200) with a 640x480 VGA size lands here.
				configSize = SizeClass.VGA
			} else if (index <= SizeUtils.area(streamConfigurationMap.previewSize)) {
				configSize = SizeClass.PREVIEW
			} else {
				// Sizes above preview are tested against record, then maximum, then ultra-maximum.
				val recordSize = streamConfigurationMap.recordSize
				if (index <= recordSize.width * recordSize.height) {
					configSize = SizeClass.RECORD
				} else {
					val maximumSize = maximumSizes[lens]
					val ultraMaximumSize = streamConfigurationMap.ultraMaximumSizes[lens]
					// A missing maximum entry counts as fitting. Mode 2 skips MAXIMUM, so a size
					// can only reach ULTRA_MAXIMUM.
					if ((maximumSize == null || index <= maximumSize.width * maximumSize.height)
						&& aspectRatioMode != 2
					) {
						configSize = SizeClass.MAXIMUM
					} else if (ultraMaximumSize != null
						&& index <= ultraMaximumSize.width * ultraMaximumSize.height
					) {
						configSize = SizeClass.ULTRA_MAXIMUM
					}
				}
			}
			return createFeatureConfig(
				featureStream,
				configSize,
				meteringSegmentSize
			)
		}

		/**
		 * Returns true when any signing certificate of the package equals a known certificate. A
		 * null info gives false. If no certificate history can be built, the single-signature
		 * fallback decides.
		 */
		@JvmStatic
		fun isGoogleSigned(info: PackageInfo?): Boolean {
			if (info != null) {
				// Store packages only accept all keys when installed as (updated) system apps
				val trustAllKeys = if ("com.android.vending" == info.packageName
					|| "com.google.android.gms" == info.packageName
				) {
					val applicationInfo = info.applicationInfo
					// Any other package always uses the full list. These two use it only when
					// applicationInfo exists and one of the masked flag bits is set.
					!(applicationInfo == null || (applicationInfo.flags and 0x81) == 0)
				} else {
					true
				}
				try {
					// trustAllKeys selects the wider list; otherwise only the release list is
					// consulted.
					val knownCertificates = if (trustAllKeys) {
						KnownCertificates.ALL_CERTIFICATE_BYTES
					} else {
						KnownCertificates.RELEASE_CERTIFICATE_BYTES
					}
					val sdkInt = Build.VERSION.SDK_INT
					val history: ArrayImmutableList
					// Before API 28 only the legacy signatures array exists; exactly one signature
					// is required, otherwise the history stays empty.
					if (sdkInt < 28) {
						val signatures = info.signatures
						var encoded: ByteArray? = null
						if (signatures != null && signatures.size == 1) {
							encoded = signatures[0].toByteArray()
						}
						if (encoded != null) {
							val items = arrayOf<Any?>(encoded)
							ArrayChecks.checkNonNullElements(1, items)
							history = ArrayImmutableList(items, 1)
						} else {
							history = ArrayImmutableList.EMPTY
						}
					} else {
						if (sdkInt < 28) {
							throw IllegalStateException()
						}
						val signingInfo = info.signingInfo
						// Multiple signers or a missing history leave the history empty, which
						// then triggers the fallback below.
						if (signingInfo != null && !signingInfo.hasMultipleSigners()
							&& signingInfo.signingCertificateHistory != null
						) {
							var items = arrayOfNulls<Any>(4)
							val certificateHistory = signingInfo.signingCertificateHistory
							var count = 0
							for (certificate in certificateHistory) {
								val certificateBytes = certificate.toByteArray()
								val capacity = items.size
								val needed = count + 1
								if (needed < 0) {
									throw IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements")
								}
								// Grow the backing array by about half when it is full
								var newCapacity: Int
								if (needed <= capacity) {
									newCapacity = capacity
								} else {
									// Growth example: capacity 4 becomes 7 at the fifth
									// certificate, then 11 at the eighth.
									newCapacity = (capacity shr 1) + capacity + 1
									if (newCapacity < needed) {
										val highestOneBit = Integer.highestOneBit(count)
										newCapacity = highestOneBit + highestOneBit
									}
									// Overflow past Int.MAX_VALUE wraps negative, so the capacity
									// is clamped.
									if (newCapacity < 0) {
										newCapacity = Int.MAX_VALUE
									}
								}
								if (newCapacity > capacity) {
									items = items.copyOf(newCapacity)
								}
								items[count] = certificateBytes
								count = needed
							}
							// Only the first count slots are exposed; slots beyond count stay
							// null.
							history = if (count == 0) ArrayImmutableList.EMPTY else ArrayImmutableList(items, count)
						} else {
							history = ArrayImmutableList.EMPTY
						}
					}
					// The IllegalArgumentException thrown here is caught below and routes to the
					// signature-array fallback.
					if (history.isEmpty()) {
						throw IllegalArgumentException("Unable to obtain package certificate history.")
					}
					val historyList = history.asList()
					// The nested scan returns on the first byte-for-byte match. The cost is
					// history size times known-list size.
					for (i in 0 until historyList.size) {
						val certificateBytes = historyList[i] as ByteArray
						val iterator = knownCertificates.listIterator(0)
						while (iterator.hasNext()) {
							if (Arrays.equals(certificateBytes, iterator.next() as ByteArray)) {
								return true
							}
						}
					}
					return false
				} catch (e: IllegalArgumentException) {
					// The fallback matches the legacy signatures array: against every entry when
					// trustAllKeys is set, otherwise against the first entry only.
					Log.i("GoogleSignatureVerifier", "package info is not set correctly")
					val match = if (trustAllKeys) {
						findMatchingCertificate(info, *KnownCertificates.ALL_CERTIFICATES)
					} else {
						findMatchingCertificate(info, KnownCertificates.ALL_CERTIFICATES[0])
					}
					if (match == null) {
						return false
					}
				}
				// Reached only from the fallback with a non-null match.
				return true
			}
			return false
		}

		/**
		 * Returns the first certificate equal to the package's single signature. A null array, or
		 * any count other than one, gives null.
		 */
		@JvmStatic
		fun findMatchingCertificate(info: PackageInfo, vararg certificates: CertificateData): CertificateData? {
			val signatures = info.signatures
			if (signatures != null) {
				if (signatures.size != 1) {
					Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
					return null
				}
				// Equality here is CertificateData equals against the wrapped bytes, not a direct
				// array comparison.
				val candidate = CertificateBytes(signatures[0].toByteArray())
				for (i in certificates.indices) {
					if (certificates[i] == candidate) {
						return certificates[i]
					}
				}
			}
			return null
		}
	}

	/**
	 * The track-output methods here all throw UnsupportedOperationException, so this instance must
	 * not be used as a track sink.
	 */
	override fun endTracks() {
		throw UnsupportedOperationException()
	}

	override fun track(id: Int, type: Int): TrackWriter {
		throw UnsupportedOperationException()
	}

	override fun seekMap(seekIndex: SeekIndex) {
		throw UnsupportedOperationException()
	}

	/**
	 * Identity transform: the input value is returned unchanged.
	 */
	override fun transform(value: Long): Long {
		return value
	}

	override fun update(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

	override fun newInstance(): Any? {
		return try {
			// Each call creates a fresh SHA-256 digest. If the algorithm is unavailable, the error
			// is reported and null is returned.
			DigestHolder(MessageDigest.getInstance("SHA-256"))
		} catch (e: NoSuchAlgorithmException) {
			reportThrowable(e)
			null
		}
	}

	override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

	override fun getInstance(algorithm: String, provider: Provider?): Any {
		// Variant 9 returns a KeyFactory and every other variant a Signature. A null provider uses
		// the default provider lookup.
		return when (variant) {
			9 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
			else -> if (provider == null) java.security.Signature.getInstance(algorithm)
			else java.security.Signature.getInstance(algorithm, provider)
		}
	}

	override fun build(registry: LoaderRegistry): ModelLoader<Any, InputStream> {
		// Builds a stream loader on top of the registry's GlideUrl-to-InputStream loader.
		return StreamLoader(registry.buildLoader(GlideUrl::class.java, InputStream::class.java), 1)
	}

	override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
		return false
	}

	@Throws(IOException::class)
	override fun parse(uri: Uri, stream: SourceInputStream): Any? {
		// Only the first line is read; an empty stream passes null to parseLine.
		return TextParsers.parseLine(BufferedReader(InputStreamReader(stream)).readLine())
	}

	override fun initialize(retriever: MediaMetadataRetriever, data: Any?) {
		// data must be a ByteBuffer, or the cast throws ClassCastException.
		val buffer = data as ByteBuffer
		retriever.setDataSource(BufferDataSource(buffer, 0))
	}

	@Throws(IOException::class)
	override fun create(): ServerSocket {
		// The socket is returned unbound; the caller binds it.
		return ServerSocket()
	}
}
