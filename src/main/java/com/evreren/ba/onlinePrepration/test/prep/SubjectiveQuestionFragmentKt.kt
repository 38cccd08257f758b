package com.evreren.ba.onlinePrepration.test.prep
