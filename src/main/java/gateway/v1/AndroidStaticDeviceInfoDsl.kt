/*
 * Fills the StaticDeviceInfo.Android message from Kotlin. A wrapper made by _create forwards each
 * property to one builder field, and _build returns the message built from the builder's current
 * contents. Most fields are strings and the rest are Ints. None are validated here, and any field
 * left unassigned keeps its protobuf default in the built message.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.StaticDeviceInfo.Android`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class AndroidStaticDeviceInfoDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Android.Builder
) {
  /**
   * Binds to the builder it is handed rather than copying it, so anything else holding the same
   * builder sees every assignment.
   */
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Android.Builder): AndroidStaticDeviceInfoDsl = AndroidStaticDeviceInfoDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo.Android = _builder.build()

  /**
   * Kotlin String here is non-null, so a null cannot reach the builder from Kotlin. Assigning
   * replaces the previous value.
   */
  var manufacturer: kotlin.String
    @JvmName("getManufacturer")
    get() = _builder.getManufacturer()
    @JvmName("setManufacturer")
    set(value) {
      _builder.setManufacturer(value)
    }

  /**
   * apiLevel, sdkInt and platformVersion are three separate Int fields, and setting one does not
   * fill the others. For example, apiLevel = 33 still leaves sdkInt reading 0.
   */
  var apiLevel: kotlin.Int
    @JvmName("getApiLevel")
    get() = _builder.getApiLevel()
    @JvmName("setApiLevel")
    set(value) {
      _builder.setApiLevel(value)
    }

  var model: kotlin.String
    @JvmName("getModel")
    get() = _builder.getModel()
    @JvmName("setModel")
    set(value) {
      _builder.setModel(value)
    }

  var brand: kotlin.String
    @JvmName("getBrand")
    get() = _builder.getBrand()
    @JvmName("setBrand")
    set(value) {
      _builder.setBrand(value)
    }

  var device: kotlin.String
    @JvmName("getDevice")
    get() = _builder.getDevice()
    @JvmName("setDevice")
    set(value) {
      _builder.setDevice(value)
    }

  var product: kotlin.String
    @JvmName("getProduct")
    get() = _builder.getProduct()
    @JvmName("setProduct")
    set(value) {
      _builder.setProduct(value)
    }

  var hardware: kotlin.String
    @JvmName("getHardware")
    get() = _builder.getHardware()
    @JvmName("setHardware")
    set(value) {
      _builder.setHardware(value)
    }

  var board: kotlin.String
    @JvmName("getBoard")
    get() = _builder.getBoard()
    @JvmName("setBoard")
    set(value) {
      _builder.setBoard(value)
    }

  var bootloader: kotlin.String
    @JvmName("getBootloader")
    get() = _builder.getBootloader()
    @JvmName("setBootloader")
    set(value) {
      _builder.setBootloader(value)
    }

  var fingerprint: kotlin.String
    @JvmName("getFingerprint")
    get() = _builder.getFingerprint()
    @JvmName("setFingerprint")
    set(value) {
      _builder.setFingerprint(value)
    }

  var host: kotlin.String
    @JvmName("getHost")
    get() = _builder.getHost()
    @JvmName("setHost")
    set(value) {
      _builder.setHost(value)
    }

  var id: kotlin.String
    @JvmName("getId")
    get() = _builder.getId()
    @JvmName("setId")
    set(value) {
      _builder.setId(value)
    }

  var tags: kotlin.String
    @JvmName("getTags")
    get() = _builder.getTags()
    @JvmName("setTags")
    set(value) {
      _builder.setTags(value)
    }

  /**
   * JvmName keeps the Java-facing accessors as getType and setType, matching the builder methods
   * this property calls.
   */
  var type: kotlin.String
    @JvmName("getType")
    get() = _builder.getType()
    @JvmName("setType")
    set(value) {
      _builder.setType(value)
    }

  var sdkInt: kotlin.Int
    @JvmName("getSdkInt")
    get() = _builder.getSdkInt()
    @JvmName("setSdkInt")
    set(value) {
      _builder.setSdkInt(value)
    }

  /**
   * Like every setter here, this writes through to the builder at once. The value reaches a
   * message only when _build is called afterward.
   */
  var platformVersion: kotlin.Int
    @JvmName("getPlatformVersion")
    get() = _builder.getPlatformVersion()
    @JvmName("setPlatformVersion")
    set(value) {
      _builder.setPlatformVersion(value)
    }
}
