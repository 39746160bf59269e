/*
 * Holds the DSL wrapper for the top-level DynamicDeviceInfo message inside an object, so the class
 * is reached as DynamicDeviceInfoDslHolder.DynamicDeviceInfoDsl. As with the other wrappers,
 * _create binds it to a builder, properties read and write that builder's fields, and _build
 * produces the message. The android property takes a finished DynamicDeviceInfo.Android message,
 * such as one from AndroidDeviceInfoDsl's _build. The other properties hold device-wide values
 * such as orientation, connection type and clock readings.
 */
package gateway.v1

/**
 * The object has no members of its own; it only provides a namespace for the nested class.
 */
object DynamicDeviceInfoDslHolder {
  /**
   * Protobuf type `gateway.v1.DynamicDeviceInfo`
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  class DynamicDeviceInfoDsl private constructor(
    @kotlin.jvm.JvmField private val _builder: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo.Builder): DynamicDeviceInfoDsl = DynamicDeviceInfoDsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo = _builder.build()

    /**
     * Stores the given Android message as a whole. Changes made to an AndroidDeviceInfoDsl after
     * its _build do not reach the stored message, so build the nested message before assigning it.
     */
    var android: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo.Android
      @JvmName("getAndroid")
      get() = _builder.getAndroid()
      @JvmName("setAndroid")
      set(value) {
        _builder.setAndroid(value)
      }

    var appRestricted: kotlin.Boolean
      @JvmName("getAppRestricted")
      get() = _builder.getAppRestricted()
      @JvmName("setAppRestricted")
      set(value) {
        _builder.setAppRestricted(value)
      }

    var screenScale: kotlin.Double
      @JvmName("getScreenScale")
      get() = _builder.getScreenScale()
      @JvmName("setScreenScale")
      set(value) {
        _builder.setScreenScale(value)
      }

    var orientation: kotlin.Int
      @JvmName("getOrientation")
      get() = _builder.getOrientation()
      @JvmName("setOrientation")
      set(value) {
        _builder.setOrientation(value)
      }

    /**
     * Takes the generated ConnectionType enum rather than an Int. Reading the field back when it
     * was never set gives the enum's zero-numbered constant.
     */
    var connectionType: gateway.v1.DynamicDeviceInfoOuterClass.ConnectionType
      @JvmName("getConnectionType")
      get() = _builder.getConnectionType()
      @JvmName("setConnectionType")
      set(value) {
        _builder.setConnectionType(value)
      }

    /**
     * uptimeMs, timestampMs and bootTimeMs are independent Long fields, and none is computed from
     * another here. They agree with each other only if the caller sets them consistently.
     */
    var uptimeMs: kotlin.Long
      @JvmName("getUptimeMs")
      get() = _builder.getUptimeMs()
      @JvmName("setUptimeMs")
      set(value) {
        _builder.setUptimeMs(value)
      }

    var timestampMs: kotlin.Long
      @JvmName("getTimestampMs")
      get() = _builder.getTimestampMs()
      @JvmName("setTimestampMs")
      set(value) {
        _builder.setTimestampMs(value)
      }

    var carrierName: kotlin.String
      @JvmName("getCarrierName")
      get() = _builder.getCarrierName()
      @JvmName("setCarrierName")
      set(value) {
        _builder.setCarrierName(value)
      }

    /**
     * This charging flag is separate from AndroidDeviceInfoDsl's charging. Setting one leaves the
     * other at its previous value.
     */
    var charging: kotlin.Boolean
      @JvmName("getCharging")
      get() = _builder.getCharging()
      @JvmName("setCharging")
      set(value) {
        _builder.setCharging(value)
      }

    var darkMode: kotlin.Boolean
      @JvmName("getDarkMode")
      get() = _builder.getDarkMode()
      @JvmName("setDarkMode")
      set(value) {
        _builder.setDarkMode(value)
      }

    var locale: kotlin.String
      @JvmName("getLocale")
      get() = _builder.getLocale()
      @JvmName("setLocale")
      set(value) {
        _builder.setLocale(value)
      }

    var timeZone: kotlin.String
      @JvmName("getTimeZone")
      get() = _builder.getTimeZone()
      @JvmName("setTimeZone")
      set(value) {
        _builder.setTimeZone(value)
      }

    var userAgent: kotlin.String
      @JvmName("getUserAgent")
      get() = _builder.getUserAgent()
      @JvmName("setUserAgent")
      set(value) {
        _builder.setUserAgent(value)
      }

    var bootTimeMs: kotlin.Long
      @JvmName("getBootTimeMs")
      get() = _builder.getBootTimeMs()
      @JvmName("setBootTimeMs")
      set(value) {
        _builder.setBootTimeMs(value)
      }

    /**
     * JvmName makes the Java accessors getIsMuted and setIsMuted, instead of Kotlin's default
     * isMuted and setMuted for a property whose name starts with "is".
     */
    var isMuted: kotlin.Boolean
      @JvmName("getIsMuted")
      get() = _builder.getIsMuted()
      @JvmName("setIsMuted")
      set(value) {
        _builder.setIsMuted(value)
      }
  }
}
