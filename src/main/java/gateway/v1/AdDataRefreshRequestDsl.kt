/*
 * Wraps a generated protobuf builder for AdDataRefreshRequest so Kotlin code can fill it with
 * property assignments. The companion's _create binds a DSL object to a builder the caller
 * supplies. Each property reads or writes that builder directly, and _build turns whatever has
 * been set into an immutable message. The wrapper keeps no state of its own.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.AdDataRefreshRequest`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class AdDataRefreshRequestDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.AdDataRefreshRequestOuterClass.AdDataRefreshRequest.Builder
) {
  /**
   * Since the constructor is private, this factory is the only way to get an instance;
   * PublishedApi lets public inline builder functions call it even though it is internal.
   */
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.AdDataRefreshRequestOuterClass.AdDataRefreshRequest.Builder): AdDataRefreshRequestDsl = AdDataRefreshRequestDsl(builder)
  }

  /**
   * Can be called more than once. Each call builds a fresh message from the builder's current
   * contents, and later property writes still change the builder.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.AdDataRefreshRequestOuterClass.AdDataRefreshRequest = _builder.build()

  var requestId: com.google.protobuf.ByteString
    @JvmName("getRequestId")
    get() = _builder.getRequestId()
    @JvmName("setRequestId")
    set(value) {
      _builder.setRequestId(value)
    }

  /**
   * Assigning a message field replaces the whole submessage in the builder. Reading one that was
   * never assigned gives that message type's default instance, not null.
   */
  var campaignState: gateway.v1.CampaignStateOuterClass.CampaignState
    @JvmName("getCampaignState")
    get() = _builder.getCampaignState()
    @JvmName("setCampaignState")
    set(value) {
      _builder.setCampaignState(value)
    }

  var dynamicDeviceInfo: gateway.v1.DynamicDeviceInfoOuterClass.DynamicDeviceInfo
    @JvmName("getDynamicDeviceInfo")
    get() = _builder.getDynamicDeviceInfo()
    @JvmName("setDynamicDeviceInfo")
    set(value) {
      _builder.setDynamicDeviceInfo(value)
    }

  var sessionToken: com.google.protobuf.ByteString
    @JvmName("getSessionToken")
    get() = _builder.getSessionToken()
    @JvmName("setSessionToken")
    set(value) {
      _builder.setSessionToken(value)
    }

  var sessionCounters: gateway.v1.SessionCountersOuterClass.SessionCounters
    @JvmName("getSessionCounters")
    get() = _builder.getSessionCounters()
    @JvmName("setSessionCounters")
    set(value) {
      _builder.setSessionCounters(value)
    }

  var staticDeviceInfo: gateway.v1.StaticDeviceInfoOuterClass.StaticDeviceInfo
    @JvmName("getStaticDeviceInfo")
    get() = _builder.getStaticDeviceInfo()
    @JvmName("setStaticDeviceInfo")
    set(value) {
      _builder.setStaticDeviceInfo(value)
    }
}
