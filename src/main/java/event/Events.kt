/*
 * Plain event classes that carry a wheel, a flag, a tab index, or nothing at all.
 */
package event

import com.altetec.lucky.data.bean.WheelListBean

class WheelSelectedEvent(val wheel: WheelListBean)
class WheelUpdatedEvent(val wheel: WheelListBean)
class FullScreenAdEvent(val show: Boolean)
class VipEvent
class PaySuccessEvent
class GuideFinishEvent(val hotLaunch: Boolean)
class TabSelectedEvent(val index: Int)
class ChangeTabEvent(val tabIndex: Int)
class LogoutEvent
