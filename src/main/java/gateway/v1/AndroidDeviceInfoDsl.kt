/*
 * Fills the nested DynamicDeviceInfo.Android message. _create binds the wrapper to a builder, each
 * property reads or writes one field of it, and _build snapshots the builder into a message. The
 * finished value has the type that DynamicDeviceInfoDsl's android property accepts, so a caller
 * builds this first and assigns the result there.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.DynamicDeviceInfo.Android`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class AndroidDeviceInfoDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo.Android.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo.Android.Builder): AndroidDeviceInfoDsl = AndroidDeviceInfoDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo.Android = _builder.build()

  var rooted: kotlin.Boolean
    @JvmName("getRooted")
    get() = _builder.getRooted()
    @JvmName("setRooted")
    set(value) {
      _builder.setRooted(value)
    }

  /**
   * Memory sizes are Longs, so values beyond the 32-bit range, above about 2.1 GB, fit. Nothing
   * here checks that available stays at or below total.
   */
  var availableMemoryBytes: kotlin.Long
    @JvmName("getAvailableMemoryBytes")
    get() = _builder.getAvailableMemoryBytes()
    @JvmName("setAvailableMemoryBytes")
    set(value) {
      _builder.setAvailableMemoryBytes(value)
    }

  var totalMemoryBytes: kotlin.Long
    @JvmName("getTotalMemoryBytes")
    get() = _builder.getTotalMemoryBytes()
    @JvmName("setTotalMemoryBytes")
    set(value) {
      _builder.setTotalMemoryBytes(value)
    }

  /**
   * Stored as a Double with no clamping. This code does not fix whether the value is a fraction or
   * a percent, so the code writing it and the code reading it must agree.
   */
  var batteryLevel: kotlin.Double
    @JvmName("getBatteryLevel")
    get() = _builder.getBatteryLevel()
    @JvmName("setBatteryLevel")
    set(value) {
      _builder.setBatteryLevel(value)
    }

  var charging: kotlin.Boolean
    @JvmName("getCharging")
    get() = _builder.getCharging()
    @JvmName("setCharging")
    set(value) {
      _builder.setCharging(value)
    }

  var lowPowerMode: kotlin.Boolean
    @JvmName("getLowPowerMode")
    get() = _builder.getLowPowerMode()
    @JvmName("setLowPowerMode")
    set(value) {
      _builder.setLowPowerMode(value)
    }

  var screenWidth: kotlin.Int
    @JvmName("getScreenWidth")
    get() = _builder.getScreenWidth()
    @JvmName("setScreenWidth")
    set(value) {
      _builder.setScreenWidth(value)
    }

  var screenHeight: kotlin.Int
    @JvmName("getScreenHeight")
    get() = _builder.getScreenHeight()
    @JvmName("setScreenHeight")
    set(value) {
      _builder.setScreenHeight(value)
    }

  /**
   * The JvmName pair gives Java callers getIsTablet and setIsTablet. Without it, Kotlin would name
   * the JVM accessors isTablet and setTablet for a property whose name starts with "is".
   */
  var isTablet: kotlin.Boolean
    @JvmName("getIsTablet")
    get() = _builder.getIsTablet()
    @JvmName("setIsTablet")
    set(value) {
      _builder.setIsTablet(value)
    }

  var density: kotlin.Double
    @JvmName("getDensity")
    get() = _builder.getDensity()
    @JvmName("setDensity")
    set(value) {
      _builder.setDensity(value)
    }
}
