package com.cyviro.carwash.act.frag

/**
 * The work poll's hold on its fragment: WorkFragmentGetWork1OnSuccess2 refetches the work through
 * workFragment on each pass, and WorkFragmentGetWork1OnSuccess1 is the pass's empty background job.
 */
class WorkFragmentGetWork1(val workFragment: WorkFragment)
