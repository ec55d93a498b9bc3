/*
 * Resolves a DescribedService for a class key, and getContextual defaults the context to an empty
 * list before delegating to resolveContextual.
 */
package app.core

import kotlin.reflect.KClass

internal abstract class ContextualResolver {
	fun getContextual(
		key: KClass<*>,
		context: List<Any> = emptyList(),
	): DescribedService =
		resolveContextual(
			key = key,
			context = context,
		)

	abstract fun resolveContextual(
		key: KClass<*>,
		context: List<Any>,
	): DescribedService
}
