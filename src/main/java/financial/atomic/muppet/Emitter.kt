package financial.atomic.muppet

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

typealias EventHandler<T> = suspend (Emitter.Event<T>) -> Unit

open class Emitter<T> {
	private val subscribers = ConcurrentHashMap<String, MutableSet<Subscription<T>>>()
	// TODO if there are no subscriptions left, remove the entry and create a new entry when someone seeks to register and one does not exist
	// TODO guarantee event emissions are asynschronous and sequential, or is this built into coroutines?
	
	class Event<T>(val type: String, val payload: T?)
	
	private fun register(type: String, subscription: Subscription<T>): EventHandler<T> {
		// Subscription equality uses only the handler, so adding a handler already registered for
		// this type leaves the set unchanged and keeps its earlier removable and once flags.
		subscribers.getOrPut(type) {Collections.newSetFromMap (ConcurrentHashMap<Subscription<T>, Boolean>())}
			.add(subscription)
		
		return subscription.handler
	}
	
	/** Invokes all functions subscribers have subscribed to the emitted event with. */
	suspend fun emit(event: Event<T>): Event<T> {
		subscribers[event.type]?.forEach { sub ->
			if (sub.once) removeListener(event.type, sub.handler)
			sub.handler.invoke(event)
		}
		
		return event
	}
	suspend fun <E: Enum<E>> emitEnum(type: Enum<E>, payload: T? = null): Event<T> = emit(Event(type.name, payload))
	suspend fun emit(type: String, payload: T? = null): Event<T> = emit(Event(type, payload))
	
	/**
	 * Removes a subscription.
	 * Remove a specified subscription if it is removable,
	 * or if no subscription is specified, remove all removable subscriptions.
	 * Subscriptions must be removable to be removed.
	 * This differentiates internal subscriptions from those used by other objects.
	 * */
	fun <E: Enum<E>> removeListener(type: Enum<E>, handler: EventHandler<T>?) = removeListener(type.name, handler)
	fun removeListener(type: String, handler: EventHandler<T>?) {
		if (handler != null) {
			// Matching is by handler; a subscription that is not removable stays.
			subscribers[type]?.removeAll { it.handler == handler && it.removable }
		} else {
			// Removing while iterating is allowed because each set is backed by a
			// ConcurrentHashMap.
			subscribers[type]?.forEach { sub ->
				if (sub.removable)
					subscribers[type]?.remove(sub)
			}
		}
	}
	
	/** Registers a subscription to a persistent event. */
	fun <E: Enum<E>> on(type: Enum<E>, handler: EventHandler<T>): EventHandler<T> = register(type.name, Subscription(handler))
	
	/**
	 * Registers a subscription to a persistent event.
	 * A subscription is not removable if removable is false
	 * which prevents it from being removed by an unaware object.
	 * This differentiates internal subscriptions from those used by other objects.
	 * */
	fun <E: Enum<E>> onRemovable(type: Enum<E>, removable: Boolean, handler: EventHandler<T>): EventHandler<T> =
		register(type.name, Subscription(handler, removable=removable))
	
	/** Registers a subscription that will only be executed once and then immediately unsubscribed. */
	fun <E: Enum<E>> onOnce(type: Enum<E>, handler: EventHandler<T>): EventHandler<T> = onOnce(type.name, handler)
	fun onOnce(type: String, handler: EventHandler<T>): EventHandler<T> = register(type, Subscription(handler, once=true))
	
	/**
	 * A listener with metadata.
	 * [removable] is set to true if this listener can be removed,
	 * or false if this listener is part of an internal system, such as the MUPPET API.
	 * */
	class Subscription<T>(val handler: EventHandler<T>, val removable: Boolean = true, val once: Boolean = false) {
		// A bare Subscription(handler) built for lookup matches a stored one with any flags.
		override fun equals(other: Any?): Boolean = if (other is Subscription<*>) handler == other.handler else super.equals(other)
		override fun hashCode(): Int = handler.hashCode()
		override fun toString(): String = "Item(handler=$handler, removable=$removable, once=$once)"
	}
}
