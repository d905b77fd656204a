package belsavia.expand.menu;

import belsavia.base.BaseMenu;
import belsavia.gesture.OnDownListener;
import belsavia.gesture.OnMoveListener;
import belsavia.gesture.OnUpListener;

/**
 * 普通菜单，继承自BaseMenu的同时，<br>
 * 还继承：<br>
 * down事件(继承自OnDownListener)<br>
 * move事件(继承自OnMoveListener)<br>
 * up事件(继承自OnUpListener)<br>
 * The listeners are declared here directly, since AlgorithmTool.hasInterface only sees the
 * interfaces a class itself declares.
 */
public abstract class SimpleMenu extends BaseMenu implements OnDownListener, OnMoveListener, OnUpListener {
}
