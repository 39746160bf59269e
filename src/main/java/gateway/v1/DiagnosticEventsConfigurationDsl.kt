package gateway.v1

/**
 * Protobuf type `gateway.v1.DiagnosticEventsConfiguration`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class DiagnosticEventsConfigurationDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.NativeConfigurationOuterClass.DiagnosticEventsConfiguration.Builder
) {
  /**
   * Private constructor plus companion factory keeps construction inside the generated DSL entry
   * points.
   */
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.NativeConfigurationOuterClass.DiagnosticEventsConfiguration.Builder): DiagnosticEventsConfigurationDsl = DiagnosticEventsConfigurationDsl(builder)
  }

  /**
   * Builds from the shared builder; values assigned after this call are not in the returned
   * message.
   */
  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.NativeConfigurationOuterClass.DiagnosticEventsConfiguration = _builder.build()

  var enabled: kotlin.Boolean
    @JvmName("getEnabled")
    get() = _builder.getEnabled()
    @JvmName("setEnabled")
    set(value) {
      _builder.setEnabled(value)
    }

  /**
   * Passed to the builder as given; this class enforces no range, so zero or negative values are
   * stored.
   */
  var sampleRate: kotlin.Int
    @JvmName("getSampleRate")
    get() = _builder.getSampleRate()
    @JvmName("setSampleRate")
    set(value) {
      _builder.setSampleRate(value)
    }

  var eventLimit: kotlin.Int
    @JvmName("getEventLimit")
    get() = _builder.getEventLimit()
    @JvmName("setEventLimit")
    set(value) {
      _builder.setEventLimit(value)
    }

  var verbose: kotlin.Boolean
    @JvmName("getVerbose")
    get() = _builder.getVerbose()
    @JvmName("setVerbose")
    set(value) {
      _builder.setVerbose(value)
    }
}
