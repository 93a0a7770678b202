package com.telvavio.launcher;

/**
 * A desktop widget item as the launcher keeps it: a system app widget or one of its own.
 */
public class SpecialApp extends WidgetInfo {
}
