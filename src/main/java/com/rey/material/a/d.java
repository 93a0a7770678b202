package com.rey.material.a;

/**
 * On each call, passes the owning c to listener b.
 */
final class d implements i
{
	final c a;
	private final e b;
	d(c owner, e listener)
	{
		this.a = owner;
		this.b = listener;
	}
	
	@Override
	public final void a()
	{
		b.a(a);
	}
}
