package presenter;

import com.google.inject.Singleton;

/**
 * 设置界面用这个名字注入错误处理器，处理方式与 QmcErrorHandler 相同。
 */
@Singleton
public class ErrorHandler extends QmcErrorHandler {
}
