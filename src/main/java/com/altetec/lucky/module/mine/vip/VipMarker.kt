/*
 * An empty class with no members; Vip2ViewModel keeps one instance as extras.
 */
package com.altetec.lucky.module.mine.vip

class VipMarker
