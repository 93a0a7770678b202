package com.midelor.drawerads;

/**
 * LOADING ends through a load callback or through ReloadHandler's five-minute reset.
 */
public enum FbAdState {
	/** 未加载 */
	NONE,
	/** 已加载 */
	LOADED,
	/** 加载失败 */
	FAILED,
	/** 加载中 */
	LOADING
}
