/*
 * Marker type for classes that InjectorProvider creates and that can be replaced.
 */
package com.volcengine.effectone.injector

interface IInjector
