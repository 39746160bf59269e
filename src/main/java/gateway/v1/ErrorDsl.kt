/*
 * Wraps the Error message builder with a single message property. _create binds the builder,
 * assignments to message write into it, and _build returns the immutable Error.
 */
package gateway.v1

/**
 * Protobuf type `gateway.v1.Error`
 */
@com.google.protobuf.kotlin.ProtoDslMarker
class ErrorDsl private constructor(
  @kotlin.jvm.JvmField private val _builder: gateway.v1.ErrorOuterClass.Error.Builder
) {
  companion object {
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.ErrorOuterClass.Error.Builder): ErrorDsl = ErrorDsl(builder)
  }

  @kotlin.jvm.JvmSynthetic
  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.ErrorOuterClass.Error = _builder.build()

  /**
   * Assigning again overwrites the earlier text.
   */
  var message: kotlin.String
    @JvmName("getMessage")
    get() = _builder.getMessage()
    @JvmName("setMessage")
    set(value) {
      _builder.setMessage(value)
    }
}
